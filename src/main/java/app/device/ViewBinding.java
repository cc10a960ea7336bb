package app.device;

/**
 * Registers the single mapping from ClusterLineService to AlarmCliReader.
 */
public class ViewBinding extends ObjectFactory {
    public ViewBinding() {
        register("app.device.ClusterLineService", "app.device.AlarmCliReader");
    }
}
