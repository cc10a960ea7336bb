/*
 * Action that, when run, hands itself and its device to the controller's dispatch with the flag
 * false.
 */
package app.device;

public class DeviceTask extends BaseAction
{
    private final Device device;

    private final Controller callback;

    public DeviceTask(Controller callback, Device device)
    {
        this.callback = callback;
        this.device = device;
    }

    public void run()
    {
        callback.dispatch(this, device, false);
    }
}
