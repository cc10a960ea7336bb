package app.device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A group of ports in one slot of a device (for example the fixed ports, slot 0). Its name is also
 * its part number. Views of the module are cached per chassis view.
 */
public class Module {
    protected String name;
    protected int slot;
    protected Device device;
    protected List ports = new ArrayList();

    /** View caches, one component per chassis view, under the names the subclasses use. */
    protected Map viewCache = new HashMap();
    protected Map views = new HashMap();
    protected Map painters = new HashMap();
    protected Map interfaces = new HashMap();

    public Module(String name, int slot, Device device) {
        this.name = name;
        this.slot = slot;
        this.device = device;
    }

    public static Module create(String name, int slot, Device device) {
        return new Module(name, slot, device);
    }

    public static Module createModule(String name, int slot, Device device) {
        return create(name, slot, device);
    }

    public void addPort(AbstractPort port) {
        ports.add(port);
    }

    public AbstractPort getPort(int index) {
        return (AbstractPort)ports.get(index);
    }

    public int getPortCount() {
        return ports.size();
    }

    public List getPorts() {
        return ports;
    }

    public List getPortList() {
        return ports;
    }

    public void setPorts(List ports) {
        this.ports = ports;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    public String getPartNumber() {
        return name;
    }

    public int getSlot() {
        return slot;
    }

    /**
     * The module's views, keyed by chassis view.
     */
    public Map getChildren() {
        return viewCache;
    }

    /**
     * The view of this module on a chassis view; a module that draws no view of its own has none.
     */
    public BaseComponent findInterface(ViewContext view) {
        return (BaseComponent)interfaces.get(view);
    }
}
