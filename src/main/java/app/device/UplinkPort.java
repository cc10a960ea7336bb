package app.device;

/**
 * A FastEthernet uplink port, e.g. "FastEthernet0/26"; it draws as a status lamp.
 */
public class UplinkPort extends AbstractPort {
    public UplinkPort(Device device, int slot, int number) {
        super(device, slot, number);
        description = "FastEthernet" + slot + "/" + number;
    }

    public BaseComponent findInterface(ViewContext view) {
        BaseComponent component = (BaseComponent)painters.get(view);
        if (component == null) {
            component = new PortStatusLamp(this, view);
            painters.put(view, component);
        }
        return component;
    }
}
