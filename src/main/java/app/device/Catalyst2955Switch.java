/*
 * Models a fixed 2955T-12 switch. The constructor fills one slot-0 module with 12 Fast Ethernet
 * ports and 2 gigabit ports and puts it first in modules. createRenderer draws it with one
 * FastEthernetPanel per chassis view, cached in viewCache.
 */
package app.device;

/**
 * Catalyst2955Switch - 12 Fast Ethernet ports and 2 gigabit ports.
 */
public final class Catalyst2955Switch extends CommonSwitch4 {
    public Catalyst2955Switch( AppContext context ) {
        super( context );

        modelName = "WS-C2955T-12";
        typeName =  "Catalyst 2955T-12";
        Module module = Module.create( "Fixed", 0, this );

        // Add 10/100 ethernet ports	
	
        for ( int i = 1; i < 12; i++ ) {

            module.addPort( 
            	new FastEthernetPort( this, 
                                      0, 
                                      i ) );
			
            // Ports are added in number order, so port i sits at list position i-1. Each pass adds
            // an odd-numbered port with priority 0, then an even one with priority 1, giving ports
            // 1 to 12.
            module.getPort( i-1 ).setPriority( 0 );
				
            i++;

            module.addPort( 
                new FastEthernetPort( this, 
                                      0, 
                                      i ) );

            module.getPort( i-1 ).setPriority( 1 );
        }
        
        // Add the gigabit ethernet ports
	
        for ( int i = 1; i <= 2; i++ ) {

            AbstractPort pPort = new GigabitPort2( this, 0, i );
            // For i = 1 and 2, the gigabit ports are renumbered 12 and 13.
            pPort.setNumber( 12+i-1 );
            module.addPort( pPort );
        }
        
        modules.add( 0, module );
        
    }
	
    public BaseComponent createRenderer( ChassisView chassisView ) {
        BaseComponent pReturn =  (BaseComponent)viewCache.get( 
        	chassisView );

        if ( pReturn == null ) {
            pReturn = new FastEthernetPanel( 
            	this, 
                chassisView );
            
            viewCache.put( chassisView, pReturn );
        }

        return pReturn;
    }
}
