package app.device;

/**
 * A gigabit port with a slot for a GBIC. While no transceiver is seated it draws as an empty GBIC
 * slot; with one, the transceiver draws it.
 */
public class NamedItem extends AbstractPort {
    protected Transceiver transceiver;

    public NamedItem(Device device, int slot, int number) {
        super(device, slot, number);
        description = "GigabitEthernet" + slot + "/" + number;
    }

    public void setTransceiver(Transceiver transceiver) {
        this.transceiver = transceiver;
    }

    public Transceiver getTransceiver() {
        return transceiver;
    }

    public void setModule(Transceiver transceiver) {
        setTransceiver(transceiver);
    }

    public void setInterface(Transceiver transceiver) {
        setTransceiver(transceiver);
    }

    public Transceiver getGbic() {
        return transceiver;
    }

    /**
     * The port's name followed by the seated module, e.g. "GigabitEthernet0/25 GBIC-SX".
     */
    public String getDescription() {
        return transceiver == null ? description : description + " " + transceiver;
    }

    public BaseComponent findInterface(ViewContext view) {
        if (transceiver != null) {
            return transceiver.getPortView(view);
        }
        BaseComponent component = (BaseComponent)viewCache.get(view);
        if (component == null) {
            component = new GbicEmptyPort(this, view);
            viewCache.put(view, component);
        }
        return component;
    }
}
