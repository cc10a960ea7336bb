package app.device;

/**
 * The fixed 1000BASE-SX optics of a gigabit port, seated for good; it draws the port as a fibre
 * port.
 */
public class NamedItemAdapter extends Transceiver {
    public NamedItemAdapter(NamedItem port) {
        this.port = port;
    }

    public BaseComponent getPortView(ViewContext view) {
        BaseComponent component = (BaseComponent)componentCache.get(view);
        if (component == null) {
            component = new FiberPortLamp(port, view);
            componentCache.put(view, component);
        }
        return component;
    }

    public String toString() {
        return "1000BaseSX";
    }
}
