package app.device;

/** The QoS bindings of a switch with CoS to egress queue mapping (wrr-queue cos-map). */
public class QosFeature extends ObjectFactory {
    public QosFeature() {
        register("app.device.ddp", "app.device.CosQueueMapper");
    }
}
