package app.device;

/**
 * The Catalyst 2950ST-24-LRE (WS-C2950ST-24-LRE), a switch with Long Reach Ethernet ports.
 */
public final class Catalyst2950St24Lre extends CommonSwitch3 implements Catalyst2950Hardware, DeviceModel15 {
    public Catalyst2950St24Lre(AppContext context) {
        super(context);
        modelName = "WS-C2950ST-24-LRE";
    }
}
