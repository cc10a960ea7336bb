/*
 * Holds the LED readings for one device as a byte array per LED group, plus a system code, the
 * device, and a mismatch flag with a note. parseLedColor turns a reported colour or duplex name
 * into a byte code. toString prints each array on its own labelled line, and subclasses append
 * their own groups after that text.
 */
package app.device;

/**
 * It contains miscellaneous answers about the status of several status LEDs on a single device.
 */
public class LedData {

    /**
     * Shared by all instances and subclasses; initLogger and resetLogger both replace it, so
     * calling either on one object changes it for every object.
     */
    protected static Logger logger = Logger.getInstance(2);

    public void initLogger() {
        logger = Logger.getInstance(2);
    }

    public void resetLogger() {
        logger = Logger.getInstance(2);
    }

    /**
     * Any of these arrays may stay null; toString then prints only the label.
     */
    public byte[] speeds;
    public byte[] statuses;
    public byte[] duplexes;
    public byte[] razors;
    public byte[] modules;
    public byte[] rps;
    /**
     * Defaults to 1; SystemStatus prints it, but this class's toString does not.
     */
    public byte systemCode = 1;

    public Device device;

    /**
     * DeviceLedAdapter logs mismatchNote for each entry with this flag set, unless the run was
     * aborted.
     */
    public boolean mismatch;
    public String mismatchNote;

    /**
     * Trims the text and compares ignoring case, so " amber " gives 2 and "Full Duplex" gives 1;
     * the three duplex labels share the GREEN code. Two-part names such as "GREEN-AMBER" (15) must
     * match whole. Any unmatched text, such as "RED", falls back to 4, the same as BLACK. A null
     * argument throws from trim.
     */
    public static byte parseLedColor(String string) {
        String name = string.trim();

        if (name.equalsIgnoreCase("GREEN")
                || name.equalsIgnoreCase("Half Duplex")
                || name.equalsIgnoreCase("Full Duplex")
                || name.equalsIgnoreCase("Auto-negotiate")) {
            return 1;
        } else if (name.equalsIgnoreCase("AMBER")) {
            return 2;
        } else if (name.equalsIgnoreCase("BROWN")) {
            return 3;
        } else if (name.equalsIgnoreCase("BLACK")) {
            return 4;
        } else if (name.equalsIgnoreCase("BLINKGREEN")
                || name.equalsIgnoreCase("ALT_GREEN_BLACK")) {
            return 5;
        } else if (name.equalsIgnoreCase("BLINKAMBER")
                || name.equalsIgnoreCase("ALT_AMBER_BLACK")) {
            return 6;
        } else if (name.equalsIgnoreCase("BLACK-BLACK")) {
            return 7;
        } else if (name.equalsIgnoreCase("BLACK-GREEN")) {
            return 8;
        } else if (name.equalsIgnoreCase("BLACK-BLINKGREEN")) {
            return 9;
        } else if (name.equalsIgnoreCase("BLACK-AMBER")) {
            return 10;
        } else if (name.equalsIgnoreCase("BLACK-BROWN")) {
            return 11;
        } else if (name.equalsIgnoreCase("GREEN-GREEN")) {
            return 12;
        } else if (name.equalsIgnoreCase("GREEN-BLINKGREEN")) {
            return 13;
        } else if (name.equalsIgnoreCase("GREEN-BLACK")) {
            return 14;
        } else if (name.equalsIgnoreCase("GREEN-AMBER")) {
            return 15;
        } else if (name.equalsIgnoreCase("GREEN-BROWN")) {
            return 16;
        } else if (name.equalsIgnoreCase("AMBER-GREEN")) {
            return 17;
        } else if (name.equalsIgnoreCase("AMBER-BLINKGREEN")) {
            return 18;
        } else if (name.equalsIgnoreCase("AMBER-BLACK")) {
            return 19;
        } else if (name.equalsIgnoreCase("AMBER-AMBER")) {
            return 20;
        } else if (name.equalsIgnoreCase("AMBER-BROWN")) {
            return 21;
        } else if (name.equalsIgnoreCase("BROWN-GREEN")) {
            return 22;
        } else if (name.equalsIgnoreCase("BROWN-BLINKGREEN")) {
            return 23;
        } else if (name.equalsIgnoreCase("BROWN-BLACK")) {
            return 24;
        } else if (name.equalsIgnoreCase("BROWN-AMBER")) {
            return 25;
        } else if (name.equalsIgnoreCase("BROWN-BROWN")) {
            return 26;
        } else if (name.equalsIgnoreCase("BLINKGREEN-GREEN")) {
            return 27;
        } else if (name.equalsIgnoreCase("BLINKGREEN-BLINKGREEN")) {
            return 28;
        } else if (name.equalsIgnoreCase("BLINKGREEN-BLACK")) {
            return 29;
        } else if (name.equalsIgnoreCase("BLINKGREEN-AMBER")) {
            return 30;
        } else if (name.equalsIgnoreCase("BLINKGREEN-BROWN")) {
            return 31;
        }

        // Fallback for every unrecognised name.
        return 4;
    }

    /**
     * Reads device.getName() with no null check, so device must be set first, as LedJob does. Each
     * array prints its values with a trailing comma; for example, speeds {1, 2} gives "speed:
     * 1,2,". The rps line ends without a newline, so subclasses start their text with one.
     */
    public String toString() {
        StringBuffer buff = new StringBuffer();

        buff.append("name: ");
        buff.append(device.getName());
        buff.append("\n");

        buff.append("speed: ");

        if (speeds != null) {
            for (int i = 0; i < speeds.length; i++) {
                buff.append(speeds[i]);
                buff.append(",");
            }
        }

        buff.append("\n");

        buff.append("status: ");

        if (statuses != null) {
            for (int i = 0; i < statuses.length; i++) {
                buff.append(statuses[i]);
                buff.append(",");
            }
        }

        buff.append("\n");

        buff.append("duplex: ");

        if (duplexes != null) {
            for (int i = 0; i < duplexes.length; i++) {
                buff.append(duplexes[i]);
                buff.append(",");
            }
        }

        buff.append("\n");

        buff.append("razor: ");

        if (razors != null) {
            for (int i = 0; i < razors.length; i++) {
                buff.append(razors[i]);
                buff.append(",");
            }
        }

        buff.append("\n");

        buff.append("module: ");

        if (modules != null) {
            for (int i = 0; i < modules.length; i++) {
                buff.append(modules[i]);
                buff.append(",");
            }
        }

        buff.append("\n");

        buff.append("rps: ");

        if (rps != null) {
            for (int i = 0; i < rps.length; i++) {
                buff.append(rps[i]);
                buff.append(",");
            }
        }

        return buff.toString();
    }

} // LedData
