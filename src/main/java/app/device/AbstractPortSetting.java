/*
 * Abstract port setting with a selected flag, whose setter may throw ConfigException3, and a
 * MulticastMacEntry value.
 */
package app.device;

public abstract class AbstractPortSetting extends DeviceAccessor
{
    public abstract void setSelected(boolean selected)
            throws ConfigException3;

    public abstract boolean isSelected();

    public abstract MulticastMacEntry getValue();
}
