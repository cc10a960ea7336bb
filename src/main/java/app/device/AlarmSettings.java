/*
 * Holds a switch's alarm settings in twelve fields and can fill them from three text sections of
 * "show alarm settings". The parsing constructor reads each section line by line and matches on
 * the first word. It collects enable, notify and syslog flags and relay text per section in
 * scratch arrays, then copies them to the fields. The other constructor keeps the declared
 * defaults: "Disable" relays, false flags and a zero threshold. Static getter and setter pairs
 * take the instance as an argument and do not check the values they set.
 */
package app.device;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.StringTokenizer;

/**
 * The device alarm settings of DeviceAlarms: the primary temperature alarm, the secondary one
 * with its threshold, and the power supply alarm, each with its relay ("Major", "Minor", "Major
 * and Minor" or "Disable"), SNMP trap and syslog flags.
 */
class AlarmSettings
{
    private String primaryRelay = "Disable";
    private boolean primarySnmp;
    private boolean primarySyslog;
    private boolean enableAlarm;
    private long threshold;
    private String secondaryRelay = "Disable";
    private boolean secondarySnmp;
    private boolean secondarySyslog;
    private boolean powerEnable;
    private String powerRelay = "Disable";
    private boolean powerSnmp;
    private boolean powerSyslog;

    /**
     * Every field keeps its declared default.
     */
    AlarmSettings(DeviceAlarms owner)
    {
    }

    /**
     * Reads the sections of "show alarm settings": [0] power supply, [1] primary and [2] secondary
     * temperature, each of lines "Alarm Enabled", "Threshold 60", "Relay MAJ MIN", "Notifies
     * Enabled", "Syslog Enabled".
     */
    AlarmSettings(DeviceAlarms owner, String[] sections)
    {
        // Per section: relay text, and flags indexed [0] Alarm, [1] Notifies, [2] Syslog.
        String[] relay = { "Disable", "Disable", "Disable" };
        boolean[][] flags = new boolean[3][3];
        // The array must have at least three entries, or this loop throws
        // ArrayIndexOutOfBoundsException.
        for (int s = 0; s < 3; s++) {
            // A null section reads as empty text, so that section keeps its defaults.
            LineNumberReader reader = new LineNumberReader(new StringReader(sections[s] == null ? "" : sections[s]));
            String line;
            try {
                while ((line = reader.readLine()) != null) {
                    StringTokenizer st = new StringTokenizer(line);
                    if (!st.hasMoreTokens()) {
                        continue;
                    }
                    String key = st.nextToken();
                    // Rest is the text after the key: "Relay MAJ MIN" gives "MAJ MIN".
                    String rest = line.substring(line.indexOf(key) + key.length()).trim();
                    if (key.equals("Alarm")) {
                        // A flag is set only when rest begins with "Enabled"; any other text
                        // leaves it false.
                        flags[s][0] = rest.startsWith("Enabled");
                    } else if (key.equals("Notifies")) {
                        flags[s][1] = rest.startsWith("Enabled");
                    } else if (key.equals("Syslog")) {
                        flags[s][2] = rest.startsWith("Enabled");
                    } else if (key.equals("Relay")) {
                        relay[s] = relayName(rest);
                    } else if (key.equals("Threshold") && rest.length() > 0) {
                        // The threshold is a single field, so a Threshold line in a later section
                        // overwrites one from an earlier section. "Threshold 60" gives 60, and a
                        // non-numeric first word throws NumberFormatException out of the
                        // constructor.
                        threshold = Long.parseLong(new StringTokenizer(rest).nextToken());
                    }
                }
            } catch (IOException e) {
                // a string reader does not fail
            }
        }
        // Section 0 fills the power fields and section 1 fills the primary fields. The Alarm flag
        // of section 1 has no field, so it is not kept. enableAlarm comes from the Alarm line of
        // section 2.
        powerEnable = flags[0][0];
        powerSnmp = flags[0][1];
        powerSyslog = flags[0][2];
        powerRelay = relay[0];
        primarySnmp = flags[1][1];
        primarySyslog = flags[1][2];
        primaryRelay = relay[1];
        enableAlarm = flags[2][0];
        secondarySnmp = flags[2][1];
        secondarySyslog = flags[2][2];
        secondaryRelay = relay[2];
    }

    /** "MAJ", "MIN", "MAJ MIN" or nothing, as the relay choice. */
    private static String relayName(String text)
    {
        // These are substring tests, so "MAJOR" also counts as major. "MAJ MIN" gives "Major and
        // Minor", and text with neither gives "Disable".
        boolean major = text.indexOf("MAJ") != -1;
        boolean minor = text.indexOf("MIN") != -1;
        return major && minor ? "Major and Minor" : major ? "Major" : minor ? "Minor" : "Disable";
    }

    static String getPrimaryRelay(AlarmSettings s) { return s.primaryRelay; }
    static void setPrimaryRelay(AlarmSettings s, String v) { s.primaryRelay = v; }
    static boolean isPrimarySnmp(AlarmSettings s) { return s.primarySnmp; }
    static void setPrimarySnmp(AlarmSettings s, boolean v) { s.primarySnmp = v; }
    static boolean isPrimarySyslog(AlarmSettings s) { return s.primarySyslog; }
    static void setPrimarySyslog(AlarmSettings s, boolean v) { s.primarySyslog = v; }
    static boolean isEnableAlarm(AlarmSettings s) { return s.enableAlarm; }
    static void setEnableAlarm(AlarmSettings s, boolean v) { s.enableAlarm = v; }
    static long getThreshold(AlarmSettings s) { return s.threshold; }
    static void setThreshold(AlarmSettings s, long v) { s.threshold = v; }
    static String getSecondaryRelay(AlarmSettings s) { return s.secondaryRelay; }
    static void setSecondaryRelay(AlarmSettings s, String v) { s.secondaryRelay = v; }
    static boolean isSecondarySnmp(AlarmSettings s) { return s.secondarySnmp; }
    static void setSecondarySnmp(AlarmSettings s, boolean v) { s.secondarySnmp = v; }
    static boolean isSecondarySyslog(AlarmSettings s) { return s.secondarySyslog; }
    static void setSecondarySyslog(AlarmSettings s, boolean v) { s.secondarySyslog = v; }
    static boolean isPowerEnable(AlarmSettings s) { return s.powerEnable; }
    static void setPowerEnable(AlarmSettings s, boolean v) { s.powerEnable = v; }
    static String getPowerRelay(AlarmSettings s) { return s.powerRelay; }
    static void setPowerRelay(AlarmSettings s, String v) { s.powerRelay = v; }
    static boolean isPowerSnmp(AlarmSettings s) { return s.powerSnmp; }
    static void setPowerSnmp(AlarmSettings s, boolean v) { s.powerSnmp = v; }
    static boolean isPowerSyslog(AlarmSettings s) { return s.powerSyslog; }
    static void setPowerSyslog(AlarmSettings s, boolean v) { s.powerSyslog = v; }
}
