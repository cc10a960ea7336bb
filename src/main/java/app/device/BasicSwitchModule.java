package app.device;

/**
 * A fixed module with four ports.
 */
public class BasicSwitchModule extends Module {
    
    public BasicSwitchModule(String desc, int slot, Device parent) {
        super(desc, slot, parent);
        // Ports are numbered 1 to 4 but stored at indices 0 to 3, hence i-1; every port gets
        // priority 2.
        for(int i = 1; i < 5; i++) {
            addPort(new FastEthernetPort(parent, slot, i));
            getPort(i-1).setPriority(2);
        }
    }
    
    /**
     * Locate the cached interface for the view context, or create a new
     * instance if it can't be found.
     */
    public BaseComponent findInterface(ViewContext vc) {
        
        // One PortStripA is cached per view context and reused on later calls.
        BaseComponent ui = (BaseComponent) interfaces.get(vc);
        if(ui == null) {
            ui = new PortStripA(this, vc);
            interfaces.put(vc, ui);
        }
        
        return ui;
    }
}
