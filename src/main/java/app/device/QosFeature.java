package app.device;

/** The QoS bindings of a switch with CoS to egress queue mapping (wrr-queue cos-map), class maps and policy maps. */
public class QosFeature extends ObjectFactory {
    public QosFeature() {
        register("app.device.ddp", "app.device.CosQueueMapper");
        register("app.device.AbstractPortListModel", "app.device.QosClassMaps");
        register("app.device.AbstractVlanModel", "app.device.QosPolicyMaps");
    }
}
