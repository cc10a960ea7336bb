package app.device;

/** One row of a switch's MAC address table: address, VLAN and output port. */
public class MacTableEntry extends RowData {

    public MacTableEntry(String address, String vlan, String port) {
        super(new Object[] { address, vlan, port }, new int[] { 0 });
    }

    /** The MAC address, e.g. "0000.0c07.ac01". */
    public String getAddress() {
        return (String) get(0);
    }
}
