package app.device;

/**
 * Extensible enumeration of OS types; subclasses may add new types.
 */
public class OsType extends ExtensibleEnum {
	
	/**
	 * Unknown OS type.
	 */
	public static final OsType UNKNOWN = new OsType("Unknown OS");
	
	/**
	 * Protected, so only subclasses can add further constants.
	 */
	protected OsType(String label) {
		super(label);
	}
}
