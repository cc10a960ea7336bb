/*
 * The base for device helpers that list show commands and read and set a value per interface.
 */
package app.device;

public abstract class InterfaceValueProvider extends DeviceBase2
{
    public abstract String[] getShowCommands();
    public abstract String getShowValue(String s);
    public abstract String setInterfaceValue(String s, String s1);
}
