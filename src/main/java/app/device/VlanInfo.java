package app.device;

/** The VLAN settings of a switch as DeviceBase.getVlanInfo reads them: its VTP mode. */
public class VlanInfo {
    /** The VTP operating mode: "Server", "Client" or "Transparent". */
    public final String mode;

    public VlanInfo(String mode) {
        this.mode = mode;
    }
}
