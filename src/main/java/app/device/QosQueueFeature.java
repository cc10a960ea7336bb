package app.device;

/** The QoS bindings of a switch with per-device CoS to egress queue mapping (wrr-queue cos-map). */
public class QosQueueFeature extends ObjectFactory {
    public QosQueueFeature() {
        register("app.device.ddp", "app.device.CosQueueMapper");
    }
}
