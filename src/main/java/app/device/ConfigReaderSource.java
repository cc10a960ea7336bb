/*
 * Abstract device accessor whose read answers a command with a Reader.
 */
package app.device;

import java.io.Reader;

public abstract class ConfigReaderSource extends DeviceAccessor
{
    public abstract Reader read(String command) throws ConfigException;
}
