package app.device;

import app.device.dpb;

/**
 * Port table model that loads its port definitions through the device's dpb implementation.
 */
class DpbLookup extends PortFilterBase {

	public DpbLookup(Device owner) {
		super(owner);
	}
	
	static Class dpbClass2;


	/**
	 * Pulls in the port definitions from the device.
	 */
	protected TrunkModePair[] loadPortDefinitions() {	
		dpb dat = null;
		try {
			// dpbClass2 caches the class, so loadClass runs only while it is still null.
			dat = (dpb) super.device.lookupImplementation(dpbClass2 == null ? (dpbClass2 = DpbLookup
					.loadClass("app.device.PowerDataSource")) : dpbClass2, this);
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
