package app.device;

import java.util.List;

/**
 * What a TerminalLinesPage shows and writes to: the terminal lines of the devices, one String[]
 * { line, password, privilege level } each, the devices, and each device's line commands.
 */
abstract class TerminalSource
{
    abstract List getRows();

    abstract Device[] getDevices();

    abstract DeviceCommandSet getCommandSet(Device device);

    static TerminalSource getLines(TerminalSource source)
    {
        return source;
    }

    static Device[] getDevices(TerminalSource source)
    {
        return source.getDevices();
    }
}
