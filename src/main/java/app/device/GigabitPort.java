/*
 * Represents a gigabit port whose appearance depends on an optional Transceiver. setModule
 * attaches one, and findInterface then takes the view from it; with none attached, a cached
 * EmptySfpPort is shown.
 */
package app.device;

public class GigabitPort extends AbstractPort {

	/**
	 * Stays null until setModule is called; while it is null, findInterface falls back to the
	 * empty-port view.
	 */
	Transceiver  module = null;

	public GigabitPort(Device device, int slot, int number) {
	    super(device, slot, number);

		description = "GigabitEthernet" + slot + "/" + number;
	}

	public GigabitPort( Device device, 
                        int slot, 
                        int stack, 
                        int number ) {
		super( device, 
                slot, 
                stack, 
                number);

		// The four-argument form adds the stack field, so slot 1, stack 0 and number 2 give
		// GigabitEthernet1/0/2.
		description = "GigabitEthernet" + slot + "/"
                        + stack + "/" + number; 
	}

	public BaseComponent findInterface(ViewContext chassisView) {
	        BaseComponent pReturn = null;
	        if ( module != null ) {
	        	pReturn = module.getPortView( chassisView );
	        }
	        else {
	        	// no module resident yet
		        pReturn = 
                    (BaseComponent)viewCache.get( chassisView );
	
		        if ( pReturn == null ) {
			        pReturn = new EmptySfpPort( 
                    	this, 
                        chassisView );            

			        viewCache.put(
                    	chassisView, 
                        pReturn );
		        }
	        }
		return pReturn;
	}

	/**
	 * Replacing the transceiver changes which view findInterface returns on its next call.
	 */
	public void setModule( Transceiver  module ) {
		this.module = module;
	}

	public Transceiver getModule() {
		return module;
	}
	
}
