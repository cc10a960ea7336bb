package app.device;

/** The access list services of a switch: its lists and its time ranges. */
public class AclSupport extends ObjectFactory {
    public AclSupport() {
        register("app.device.DeviceService", "app.device.AccessListService");
        register("app.device.TimeRangeSource", "app.device.TimeRangeManager");
    }
}
