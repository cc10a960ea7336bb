package app.device;

/**
 * The device a page works on: the device of its accessor when local, otherwise the device picked
 * in a device chooser.
 */
public class DeviceHolder {

    public boolean local;
    public DeviceAccessor accessor;
    public Network chooser;

    /** The chooser that picks the device of a holder that is not local. */
    public static Network wrap(DeviceHolder holder) {
        return holder.chooser;
    }

    /** The accessor of the holder; when not local, it is first bound to the chosen device. */
    public static DeviceAccessor resolve(DeviceHolder holder) {
        if (!holder.local)
            holder.accessor.visit(holder.chooser.getDevice());
        return holder.accessor;
    }
}
