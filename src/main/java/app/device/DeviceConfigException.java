/*
 * Checked exception with an optional message; callers must declare or catch it.
 */
package app.device;

public class DeviceConfigException extends Exception
{
	public DeviceConfigException()
	{
		super();
	}

	public DeviceConfigException(String message)
	{
		super(message);
	}
}
