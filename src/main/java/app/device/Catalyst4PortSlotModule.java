package app.device;

/**
 * Slot module with four ports.
 */
public class Catalyst4PortSlotModule extends Module {
    
    /** Constructor.  Make 4 port interfaces */
    public Catalyst4PortSlotModule(String desc, int slotid, Device parent ) {
        super(desc, slotid, parent);
        // Ports are numbered 1 to 4 in this slot; unlike BasicSwitchModule, no priority is set.
        for(int i = 1; i < 5; i++){
            addPort(new FastEthernetInterface(parent, slotid, i));
        }
    }
    
    /**
     * Returns the cached view for the view context, creating it
     * if it doesn't exist yet.
     */
    public BaseComponent findInterface(ViewContext vc) {
        // One StripPanel is cached per view context.
        BaseComponent instance = (BaseComponent) interfaces.get(vc);
        if(instance == null) {
            instance = new StripPanel(this, vc);
            interfaces.put(vc, instance);
        }
        
        
        return instance;
    }
}
