/*
 * Defines a module with two FastEthernetInterface ports, numbered 1 and 2 in the module's slot. It
 * is drawn with one TwoPortModuleView per chassis view, created on the first request and cached in
 * viewCache.
 */
package app.device;

/**
 * TwoPortModule - Two port ethernet module
 */
public class TwoPortModule extends Module {

    public TwoPortModule( String description, 
        int slot, 
        Device device ) {
        
        super( description, slot, device );
        
        for ( int i = 1; i < 3; i++ ) {
            addPort( 
                new FastEthernetInterface( device, slot, i ) );
        }
    }
    
    public BaseComponent createRenderer( ChassisView view ) {
        BaseComponent pComp = (BaseComponent)viewCache.get( view );

        if ( pComp == null ) {
            pComp = new TwoPortModuleView( this, view );
            viewCache.put( view, pComp );
        }

        return pComp;
    }

}
