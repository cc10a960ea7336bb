package app.device;

/**
 * Appends its own system and power arrays, with the commander and stack of SystemStatus, after
 * the SystemStatus text.
 */
public class PowerStatus extends SystemStatus {
    public byte[] system;
    public byte[] power;

    /**
     * A logger separate from the one LedData shares with its other subclasses.
     */
    private static Logger logger = Logger.getInstance(2);

    public String toString() {
        StringBuffer buff = new StringBuffer(super.toString());

        buff.append("\n");

        buff.append("System: ");
        // system and commander must each hold at least one element or this throws.
        buff.append(system[0]);
        buff.append("\n");

        buff.append("Commander: ");
        buff.append(commander[0]);
        buff.append("\n");

        buff.append("stack: ");
        if (stack != null) {
            for (int i = 0; i < stack.length; i++) {
                buff.append(stack[i]);
                buff.append(",");
            }
        }

        buff.append("\n");

        buff.append("power: ");
        if (power != null) {
            logger.warn("speed is not null");

            for (int i = 0; i < power.length; i++) {
                buff.append(power[i]);
                buff.append(",");
            }

            logger.warn("speed is null");
        }

        return buff.toString();
    }
}
