package app.device;

/** The QoS bindings of the stack switches: the per-interface egress bandwidth limits (srr-queue). */
public class QosSupport extends ObjectFactory {
    public QosSupport() {
        register("app.device.BandwidthSource", "app.device.InterfaceBandwidthPage");
    }
}
