/*
 * Adds commander and stack arrays to LedData, and appends systemCode, commander[0] and the stack
 * values after the LedData text.
 */
package app.device;

public class SystemStatus extends LedData {
    public byte[] commander;
    public byte[] stack;

    public String toString() {
        StringBuffer buff = new StringBuffer(super.toString());

        buff.append("\n");

        buff.append("System: ");
        buff.append(systemCode);
        buff.append("\n");

        buff.append("Commander: ");
        // commander must hold at least one element, or this throws.
        buff.append(commander[0]);
        buff.append("\n");

        buff.append("stack: ");

        if (stack != null) {
            for (int i = 0; i < stack.length; i++) {
                buff.append(stack[i]);
                buff.append(",");
            }
        }

        return buff.toString();
    }
} // SystemStatus
