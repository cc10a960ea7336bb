package app.device;

/** A fault type row under an alarm profile of AlarmProfilesPanel. */
class ProfileRow extends TaskNode
{
    private final AlarmProfilesPanel owner;

    ProfileRow(AlarmProfilesPanel owner, ValidationRow row)
    {
        super(row);
        this.owner = owner;
    }

    /** The device's number for the row's fault type, as "alarm profile" commands take it. */
    static String getName(ProfileRow row)
    {
        String fault = String.valueOf(row.getValues().getCell(0).getValue());
        AlarmProfilesPanel p = row.owner;
        int index = fault.indexOf("Link") != -1 ? AlarmProfilesPanel.getLinkFaultIndex(p)
            : fault.indexOf("Operating") != -1 ? AlarmProfilesPanel.getOperatingIndex(p)
            : fault.indexOf("Forwarding") != -1 ? AlarmProfilesPanel.getForwardingIndex(p)
            : AlarmProfilesPanel.getFcsIndex(p);
        return String.valueOf(index);
    }
}
