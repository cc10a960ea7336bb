/*
 * Holds one VLAN's IGMP snooping settings as a table row, with column access through get and set
 * and a copy through clone. The field values are the strings the settings page parses and sends.
 */
package app.device;

/** The IGMP snooping settings of one VLAN: status, immediate-leave ("Enabled"/"Disabled") and multicast router learning ("cgmp"/"pim-dvmrp"). */
public class IgmpSnoopingEntry implements ListAccessor, Cloneable
{
    public String vlan;
    public String status = "Enabled";
    public String immediateLeave = "Disabled";
    public String multicast = "pim-dvmrp";

    IgmpSnoopingEntry(String vlan)
    {
        this.vlan = vlan;
    }

    public Object get(int index)
    {
        // Columns are VLAN, status, immediate-leave and multicast; any index past 2 reads
        // multicast.
        return index == 0 ? vlan : index == 1 ? status : index == 2 ? immediateLeave : multicast;
    }

    public void set(int index, Object value)
    {
        // Index 0 and any index past 3 are ignored, so set never changes the VLAN.
        if (index == 1) {
            status = (String)value;
        } else if (index == 2) {
            immediateLeave = (String)value;
        } else if (index == 3) {
            multicast = (String)value;
        }
    }

    public boolean isEmpty()
    {
        return false;
    }

    public Object clone()
    {
        try {
            // A shallow copy suffices here: every field is an immutable String, so setting a field
            // on the copy leaves the original unchanged.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.getMessage());
        }
    }
}
