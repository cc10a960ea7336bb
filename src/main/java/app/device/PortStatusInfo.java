/*
 * Carries one alarm profile's settings for four event kinds: link fault, operating, forwarding and
 * FCS. Each kind has three flags, for alarm, syslog and notifies, plus a severity string. A
 * profile can be created holding only its name. It can also be parsed from a colon-separated text
 * record, or read back from the rows of a ProfileActions table. Static accessors expose each
 * field. Parsing depends on the owning AlarmProfilesPanel in two ways. It supplies the index
 * number that identifies each event kind. It also supplies the context where interface-to-profile
 * assignments are recorded.
 */
package app.device;

import java.util.List;
import java.util.StringTokenizer;

public class PortStatusInfo {
    private String name;
    private boolean alarmLink;
    private boolean syslogLink;
    private boolean notifiesLink;
    private String majorMinorLink;
    private boolean alarmOperating;
    private boolean syslogOperating;
    private boolean notifiesOperating;
    private String operatingState;
    private boolean alarmForwarding;
    private boolean syslogForwarding;
    private boolean notifiesForwarding;
    private String forwardingState;
    private boolean alarmFcs;
    private boolean syslogFcs;
    private boolean notifiesFcs;
    private String fcsState;
    private final AlarmProfilesPanel owner;

    /**
     * Only the name is set; every flag stays false and every severity stays null.
     */
    public PortStatusInfo(AlarmProfilesPanel owner, String name, boolean flag) {
        this.owner = owner;
        this.name = null;
        this.alarmLink = false;
        this.syslogLink = false;
        this.notifiesLink = false;
        this.majorMinorLink = null;
        this.alarmOperating = false;
        this.syslogOperating = false;
        this.notifiesOperating = false;
        this.operatingState = null;
        this.alarmForwarding = false;
        this.syslogForwarding = false;
        this.notifiesForwarding = false;
        this.forwardingState = null;
        this.alarmFcs = false;
        this.syslogFcs = false;
        this.notifiesFcs = false;
        this.fcsState = null;
        this.name = name;
    }

    /**
     * Parses a record whose first colon-separated token is the profile name. Each later token sets
     * one group of fields, chosen by the first of these words it contains, tested in this order:
     * Interfaces, Alarm, Syslog, Notifies, Major, Minor. A token containing none of them is
     * ignored.
     */
    public PortStatusInfo(AlarmProfilesPanel owner, String data) {
        this.owner = owner;
        this.name = null;
        this.alarmLink = false;
        this.syslogLink = false;
        this.notifiesLink = false;
        this.majorMinorLink = null;
        this.alarmOperating = false;
        this.syslogOperating = false;
        this.notifiesOperating = false;
        this.operatingState = null;
        this.alarmForwarding = false;
        this.syslogForwarding = false;
        this.notifiesForwarding = false;
        this.forwardingState = null;
        this.alarmFcs = false;
        this.syslogFcs = false;
        this.notifiesFcs = false;
        this.fcsState = null;
        StringTokenizer tokenizer = new StringTokenizer(data, ":");
        // nextToken throws NoSuchElementException when data holds nothing but colons, so a record
        // must have at least a name.
        this.name = tokenizer.nextToken();

        while(tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            // An Interfaces token is split on whitespace and its first word dropped. Each
            // remaining word is stored in the owner's context as an attribute mapping that
            // interface name to this profile's name, so parsing also changes shared state.
            // Example: a token Interfaces A B records A and B under this name.
            if (token.indexOf("Interfaces") != -1) {
                StringTokenizer interfaces = new StringTokenizer(token);
                interfaces.nextToken();

                while(interfaces.hasMoreTokens()) {
                    AlarmProfilesPanel.getContext(owner).putAttribute(interfaces.nextToken(), this.name);
                }
            } else if (token.indexOf("Alarm") != -1) {
                // Each event kind is found by searching the token for the decimal text of that
                // kind's index from the owner. The four checks are independent, so one Alarm token
                // can turn on several kinds at once. Flags are only ever set to true here, never
                // cleared.
                if (token.indexOf(String.valueOf(AlarmProfilesPanel.getLinkFaultIndex(owner))) != -1) {
                    this.alarmLink = true;
                }

                if (token.indexOf(String.valueOf(AlarmProfilesPanel.getForwardingIndex(owner))) != -1) {
                    this.alarmForwarding = true;
                }

                if (token.indexOf(String.valueOf(AlarmProfilesPanel.getOperatingIndex(owner))) != -1) {
                    this.alarmOperating = true;
                }

                if (token.indexOf(String.valueOf(AlarmProfilesPanel.getFcsIndex(owner))) != -1) {
                    this.alarmFcs = true;
                }
            } else if (token.indexOf("Syslog") != -1) {
                // Same index search as for Alarm, writing the syslog flags.
                if (token.indexOf(String.valueOf(AlarmProfilesPanel.getLinkFaultIndex(owner))) != -1) {
                    this.syslogLink = true;
                }

                if (token.indexOf(String.valueOf(AlarmProfilesPanel.getForwardingIndex(owner))) != -1) {
                    this.syslogForwarding = true;
                }

                if (token.indexOf(String.valueOf(AlarmProfilesPanel.getOperatingIndex(owner))) != -1) {
                    this.syslogOperating = true;
                }

                if (token.indexOf(String.valueOf(AlarmProfilesPanel.getFcsIndex(owner))) != -1) {
                    this.syslogFcs = true;
                }
            } else if (token.indexOf("Notifies") != -1) {
                // Same index search again, writing the notifies flags.
                if (token.indexOf(String.valueOf(AlarmProfilesPanel.getLinkFaultIndex(owner))) != -1) {
                    this.notifiesLink = true;
                }

                if (token.indexOf(String.valueOf(AlarmProfilesPanel.getForwardingIndex(owner))) != -1) {
                    this.notifiesForwarding = true;
                }

                if (token.indexOf(String.valueOf(AlarmProfilesPanel.getOperatingIndex(owner))) != -1) {
                    this.notifiesOperating = true;
                }

                if (token.indexOf(String.valueOf(AlarmProfilesPanel.getFcsIndex(owner))) != -1) {
                    this.notifiesFcs = true;
                }
            } else if (token.indexOf("Major") != -1) {
                // Major is assigned outright for every kind whose index the token contains,
                // replacing any value set earlier.
                if (token.indexOf(String.valueOf(AlarmProfilesPanel.getLinkFaultIndex(owner))) != -1) {
                    this.majorMinorLink = "Major";
                }

                if (token.indexOf(String.valueOf(AlarmProfilesPanel.getForwardingIndex(owner))) != -1) {
                    this.forwardingState = "Major";
                }

                if (token.indexOf(String.valueOf(AlarmProfilesPanel.getOperatingIndex(owner))) != -1) {
                    this.operatingState = "Major";
                }

                if (token.indexOf(String.valueOf(AlarmProfilesPanel.getFcsIndex(owner))) != -1) {
                    this.fcsState = "Major";
                }
            } else if (token.indexOf("Minor") != -1) {
                if (token.indexOf(String.valueOf(AlarmProfilesPanel.getLinkFaultIndex(owner))) != -1) {
                    // Minor turns an existing Major into Major and Minor; from null or an earlier
                    // Minor it becomes just Minor. Example: a Major token and then a Minor token,
                    // both containing the link-fault index, leave Major and Minor.
                    if (this.majorMinorLink != null && this.majorMinorLink.equals("Major")) {
                        this.majorMinorLink = "Major and Minor";
                    } else {
                        this.majorMinorLink = "Minor";
                    }
                }

                if (token.indexOf(String.valueOf(AlarmProfilesPanel.getForwardingIndex(owner))) != -1) {
                    // Same Major-to-Major and Minor rule, for the forwarding kind.
                    if (this.forwardingState != null && this.forwardingState.equals("Major")) {
                        this.forwardingState = "Major and Minor";
                    } else {
                        this.forwardingState = "Minor";
                    }
                }

                if (token.indexOf(String.valueOf(AlarmProfilesPanel.getOperatingIndex(owner))) != -1) {
                    // Same rule for the operating kind.
                    if (this.operatingState != null && this.operatingState.equals("Major")) {
                        this.operatingState = "Major and Minor";
                    } else {
                        this.operatingState = "Minor";
                    }
                }

                if (token.indexOf(String.valueOf(AlarmProfilesPanel.getFcsIndex(owner))) != -1) {
                    // Same rule for the FCS kind.
                    if (this.fcsState != null && this.fcsState.equals("Major")) {
                        this.fcsState = "Major and Minor";
                    } else {
                        this.fcsState = "Minor";
                    }
                }
            }
        }

    }

    /**
     * Rebuilds a profile from an edited table. The name comes from the actions' owner. Each row
     * supplies a label in cell 0 and checkboxes for alarm, syslog and notifies in cells 1 to 3.
     * Cell 4 holds a severity, which is copied as whatever text it shows.
     */
    public PortStatusInfo(AlarmProfilesPanel owner, ProfileActions actions) {
        this.owner = owner;
        this.name = null;
        this.alarmLink = false;
        this.syslogLink = false;
        this.notifiesLink = false;
        this.majorMinorLink = null;
        this.alarmOperating = false;
        this.syslogOperating = false;
        this.notifiesOperating = false;
        this.operatingState = null;
        this.alarmForwarding = false;
        this.syslogForwarding = false;
        this.notifiesForwarding = false;
        this.forwardingState = null;
        this.alarmFcs = false;
        this.syslogFcs = false;
        this.notifiesFcs = false;
        this.fcsState = null;
        this.name = actions.getOwner().getName().toString();

        for (TaskNode node : (List<TaskNode>) actions.getItems()) {
            Object o = null;
            CellContainer cells = node.getValues();
            // Cells 0 and 4 must hold values, since toString is called on them. Cells 1 to 3 must
            // be CheckItem or the casts fail.
            String label = cells.getCell(0).getValue().toString();
            boolean alarm = ((CheckItem)cells.getCell(1)).isChecked();
            boolean syslog = ((CheckItem)cells.getCell(2)).isChecked();
            boolean notifies = ((CheckItem)cells.getCell(3)).isChecked();
            String state = cells.getCell(4).getValue().toString();
            // The row's kind is the first of Link, Operating, Forwarding or FCS found in its
            // label, matched case-sensitively. A row matching none is skipped. A later row of the
            // same kind overwrites the earlier one, flags and severity alike.
            if (label.indexOf("Link") != -1) {
                this.alarmLink = alarm;
                this.notifiesLink = notifies;
                this.syslogLink = syslog;
                this.majorMinorLink = state;
            } else if (label.indexOf("Operating") != -1) {
                this.alarmOperating = alarm;
                this.notifiesOperating = notifies;
                this.syslogOperating = syslog;
                this.operatingState = state;
            } else if (label.indexOf("Forwarding") != -1) {
                this.alarmForwarding = alarm;
                this.notifiesForwarding = notifies;
                this.syslogForwarding = syslog;
                this.forwardingState = state;
            } else if (label.indexOf("FCS") != -1) {
                this.alarmFcs = alarm;
                this.notifiesFcs = notifies;
                this.syslogFcs = syslog;
                this.fcsState = state;
            }
        }

    }

    /**
     * The accessors are static and take the profile as an argument; each returns its field exactly
     * as stored.
     */
    static String getName(PortStatusInfo info) {
        return info.name;
    }

    static boolean isAlarmLink(PortStatusInfo info) {
        return info.alarmLink;
    }

    static boolean isSyslogLink(PortStatusInfo info) {
        return info.syslogLink;
    }

    static boolean isNotifiesLink(PortStatusInfo info) {
        return info.notifiesLink;
    }

    /**
     * Null unless a Major or Minor token, or a table row, set it; the same holds for the other
     * three severity accessors.
     */
    static String getMajorMinorLink(PortStatusInfo info) {
        return info.majorMinorLink;
    }

    static boolean isAlarmOperating(PortStatusInfo info) {
        return info.alarmOperating;
    }

    static boolean isSyslogOperating(PortStatusInfo info) {
        return info.syslogOperating;
    }

    static boolean isNotifiesOperating(PortStatusInfo info) {
        return info.notifiesOperating;
    }

    static String getOperatingState(PortStatusInfo info) {
        return info.operatingState;
    }

    static boolean isAlarmForwarding(PortStatusInfo info) {
        return info.alarmForwarding;
    }

    static boolean isSyslogForwarding(PortStatusInfo info) {
        return info.syslogForwarding;
    }

    static boolean isNotifiesForwarding(PortStatusInfo info) {
        return info.notifiesForwarding;
    }

    static String getForwardingState(PortStatusInfo info) {
        return info.forwardingState;
    }

    static boolean isAlarmFcs(PortStatusInfo info) {
        return info.alarmFcs;
    }

    static boolean isSyslogFcs(PortStatusInfo info) {
        return info.syslogFcs;
    }

    static boolean isNotifiesFcs(PortStatusInfo info) {
        return info.notifiesFcs;
    }

    static String getFcsState(PortStatusInfo info) {
        return info.fcsState;
    }
}
