/*
 * Defines a module holding exactly one ExpansionModulePort, created with number -1 in the module's
 * own slot. The module is drawn with one ExpansionModuleView per chassis view, cached in
 * viewCache.
 */
package app.device;

/**
 * ExpansionModule - A module defined as expansion port.
 */
public class ExpansionModule extends Module {

    public ExpansionModule(String name, int slot, Device device) {

        super(name, slot, device);
        
        addPort( 
            new ExpansionModulePort( 
                device, 
                slot,
                -1 ) );
    }
    
    public BaseComponent createRenderer( ChassisView chassisView ) {

        BaseComponent pReturn =  
            (BaseComponent)viewCache.get( chassisView );

        if ( pReturn == null ) {
            pReturn = new ExpansionModuleView( this, chassisView );
            viewCache.put( chassisView, pReturn );
        }

        return pReturn;
    }
}
