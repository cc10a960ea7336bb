package app.device;

/** The QoS bindings of the stack switches: the per-interface egress bandwidth limits (srr-queue), class maps, policy maps, policer statistics, per-DSCP counts and the hardware masks. */
public class QosSupport extends ObjectFactory {
    public QosSupport() {
        register("app.device.BandwidthSource", "app.device.InterfaceBandwidthPage");
        register("app.device.AbstractPortListModel", "app.device.QosClassMaps");
        register("app.device.AbstractVlanModel", "app.device.QosPolicyMaps");
        register("app.device.dda", "app.device.PolicerStatsPage");
        register("app.device.ClusterClient", "app.device.DscpStatistics");
        register("app.device.MaskProvider", "app.device.CrMaskSource");
    }
}
