package app.device;

import java.util.List;

/**
 * The spanning tree of one VLAN as the switch reports it: the VLAN (value, "Not Supported"
 * when the switch refuses the read), whether spanning tree runs on it, and its ports
 * (PortEntry, null when it does not run) and its bridge's priority, max age, hello time and
 * forward delay.
 */
class StpConfigRow
{
    public String value;
    public boolean enabled;
    public List entries;
    public String[] bridge;

    StpConfigRow(String value, boolean enabled, List entries)
    {
        this.value = value;
        this.enabled = enabled;
        this.entries = entries;
    }
}
