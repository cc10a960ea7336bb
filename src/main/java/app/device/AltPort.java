package app.device;

/**
 * The single-mode long-reach fibre port of an alternate port module; it draws as a fibre
 * indicator.
 */
public class AltPort extends AbstractPort {
    public AltPort(Device device, int slot, int number) {
        super(device, slot, number);
        description = "FastEthernet" + slot + "/" + number;
    }

    public BaseComponent findInterface(ViewContext view) {
        BaseComponent component = (BaseComponent)painters.get(view);
        if (component == null) {
            component = new FbrIndicator(this, view);
            painters.put(view, component);
        }
        return component;
    }
}
