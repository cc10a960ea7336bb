package app.device;

/** The access list services of a switch: its lists, its time ranges and its VLAN access maps. */
public class AclSupport extends ObjectFactory {
    public AclSupport() {
        register("app.device.DeviceService", "app.device.AccessListService");
        register("app.device.TimeRangeSource", "app.device.TimeRangeManager");
        register("app.device.AccessMapStore", "app.device.AccessMapService");
    }
}
