/*
 * Abstract device command that executes, reports whether it applies to the device, and names its
 * IgmpRouterEntry target.
 */
package app.device;

public abstract class AbstractDeviceCommand extends DeviceAccessor
{
    public abstract void execute() throws ConfigException3;

    public abstract boolean canApply();

    public abstract IgmpRouterEntry getTarget();
}
