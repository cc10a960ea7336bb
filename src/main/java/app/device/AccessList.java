package app.device;

import java.util.Vector;

/**
 * An access list of the device: its name or number, its type (0 standard IP, 1 extended IP,
 * 2 MAC extended) and its entries, which are read from the device when first needed.
 */
public class AccessList
{
    public String name = "";
    public int type;
    /** Whether the list may be attached to an interface. */
    public boolean permitted = true;
    public Vector aces = new Vector();

    public String toString()
    {
        return name;
    }
}
