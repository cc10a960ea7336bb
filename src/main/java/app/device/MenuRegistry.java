/*
 * Menu set for one device. The constructor registers a fixed list of descriptor class names.
 * getItems starts from the superclass's set and, when the cluster is available, adds
 * routing-related names if the cluster supports routing. It then filters hidden entries through
 * removeHidden when clusterReady is set.
 */
package app.device;

import java.util.Set;

public class MenuRegistry
extends FeatureMenu
{
    public MenuRegistry(Device element)
    {
        super(element);
        registerMenus();
    }

    private void registerMenus()
    {
        // Several names repeat: "app.device.don" three times and ReportsMenuItemGroup twice. Every
        // occurrence is passed to register in array order.
        String[] labels = {
            "app.device.VoiceWizardMenuItem",
            "app.device.StatisticsMenuItem",
            "app.device.dmu",
            "app.device.drk",
            "app.device.dog",
            "app.device.StpMenuItem",
            "app.device.IgmpSnoopingMenuItem",
            "app.device.dor",
            "x.dsx",
            "app.device.don",
            "app.device.ReportsMenuItemGroup",
            "app.device.ResourceMonitorMenu",
            "app.device.ReportsMenuItem",
            "app.device.don",
            "app.device.ReportsMenuItemGroup",
            "app.device.dot",
            "app.device.QosEnableMenu",
            "x.dtg",
            "app.device.dsb",
            "app.device.drx",
            "x.dun",
            "app.device.QosPoliciesMenu",
            "app.device.VideoWizardMenuItem",
            "app.device.ReportsSeparator800",
            "app.device.QosReportsMenuItem",
            "app.device.dod",
            "app.device.don",
            "app.device.ManagementVlanMenuItem",
        };
        
        for (int ix = 0; ix < labels.length; ix++)
        {
            register(labels[ix]);
        }

    }

    public Set getItems()
    {
        // When the cluster is unavailable the superclass set comes back unchanged, skipping both
        // the routing additions and the hidden-item filter.
        Set items = super.getItems();
        if (!cluster.isAvailable())
        {
            return items;
        }
        // A switch with the routing image adds seven more descriptors, among them the multicast
        // and fallback bridging ones.
        if (cluster.supportsRouting())
        {
            items.add("com.cisco.cpnm.frmwrk.gen.menu.MulticastStatisticsMenuDesc");
            items.add("app.device.dmq");
            items.add("com.cisco.cpnm.frmwrk.gen.menu.IPMulticastWizardMenuDesc");
            items.add("com.cisco.cpnm.frmwrk.gen.menu.IPMulticastRoutingMenuDesc");
            items.add("x.drg");
            items.add("com.cisco.cpnm.frmwrk.gen.menu.FallbackBridgeMenuDesc");
            items.add("com.cisco.cpnm.frmwrk.gen.menu.FallbackBridgingReportMenuDesc");
        }
        // Filtering runs after the routing additions, so removeHidden can drop those added names
        // too. Its result replaces the set that is returned.
        if (clusterReady)
        {
            items = removeHidden(items);
        }
        return items;
    }
}
