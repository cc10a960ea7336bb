package app.device;

import app.device.PowerDataSource;

/**
 * Port table model that loads its port definitions through the device's PowerDataSource implementation.
 */
class PowerDataSourceLookup extends PortFilterBase {

	public PowerDataSourceLookup(Device owner) {
		super(owner);
	}
	
	static Class powerDataSourceClass;


	/**
	 * Pulls in the port definitions from the device.
	 */
	protected TrunkModePair[] loadPortDefinitions() {	
		PowerDataSource dat = null;
		try {
			// powerDataSourceClass caches the class, so loadClass runs only while it is still null.
			dat = (PowerDataSource) super.device.lookupImplementation(powerDataSourceClass == null ? (powerDataSourceClass = PowerDataSourceLookup
					.loadClass("app.device.PowerDataSource")) : powerDataSourceClass, this);
		} catch (HelpException e) {
			e.printStackTrace();
			return null;   // as PortTableModel: buildRows shows no rows
		}
		
		return dat.getRows();
	}

	/**
	 * Loads a class by name for reflection.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing class surfaces as the unchecked NoClassDefFoundError, so callers need no
			// catch.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
