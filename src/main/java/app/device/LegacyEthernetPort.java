package app.device;

/**
 * A 10 Mb/s Ethernet port, e.g. "Ethernet0/3"; it draws as a port icon.
 */
public class LegacyEthernetPort extends AbstractPort {
    public LegacyEthernetPort(Device device, int slot, int number) {
        super(device, slot, number);
        description = "Ethernet" + slot + "/" + number;
    }

    public BaseComponent findInterface(ViewContext view) {
        BaseComponent component = (BaseComponent)painters.get(view);
        if (component == null) {
            component = new PortIcon(this, view);
            painters.put(view, component);
        }
        return component;
    }
}
