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
        // Labels are registered in the order listed, and a repeated label is registered again each
        // time it appears.
        String[] labels = {
            "x.dtc",
            "x.dtl",
            "x.dmu",
            "x.drk",
            "x.dog",
            "x.dsy",
            "x.drn",
            "x.dor",
            "x.dsx",
            "x.don",
            "x.dqd",
            "x.dry",
            "x.dub",
            "x.don",
            "x.dqd",
            "x.dot",
            "x.dqt",
            "x.dtg",
            "x.dsb",
            "x.drx",
            "x.dun",
            "x.dqo",
            "x.dte",
            "x.dsd",
            "x.dse",
            "x.dod",
            "x.don",
            "x.dtt",
        };
        
        for (int ix = 0; ix < labels.length; ix++)
        {
            register(labels[ix]);
        }

    }

    public Set getItems()
    {
        Set items = super.getItems();
        // Without an available cluster the base items are returned unchanged.
        if (!cluster.isAvailable())
        {
            return items;
        }
        // A restricted commander adds seven more descriptors, among them the multicast and
        // fallback bridging ones.
        if (cluster.getCommander().isRestricted())
        {
            items.add("com.cisco.cpnm.frmwrk.gen.menu.MulticastStatisticsMenuDesc");
            items.add("x.dmq");
            items.add("com.cisco.cpnm.frmwrk.gen.menu.IPMulticastWizardMenuDesc");
            items.add("com.cisco.cpnm.frmwrk.gen.menu.IPMulticastRoutingMenuDesc");
            items.add("x.drg");
            items.add("com.cisco.cpnm.frmwrk.gen.menu.FallbackBridgeMenuDesc");
            items.add("com.cisco.cpnm.frmwrk.gen.menu.FallbackBridgingReportMenuDesc");
        }
        // Hidden items are filtered only when clusterReady is set, after the restricted
        // descriptors have been added.
        if (clusterReady)
        {
            items = removeHidden(items);
        }
        return items;
    }
}
