/*
 * Checked exception with an optional message; callers must declare or catch it.
 */
package app.device;

public class DeviceException extends Exception
{
	public DeviceException()
	{
		super();
	}

	public DeviceException(String message)
	{
		super(message);
	}
}
