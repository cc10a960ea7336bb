/*
 * Abstract device accessor with the same read contract as ConfigReaderSource.
 */
package app.device;

import java.io.Reader;

public abstract class ReaderSource extends DeviceAccessor
{
    public abstract Reader read(String command) throws ConfigException;
}
