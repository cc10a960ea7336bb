package app.device;

/**
 * Tests a single device and reports whether it is acceptable.
 */
public interface InterfaceMatcher
{
	/** Is this device acceptable? */
	public boolean matches(Device device);
}
