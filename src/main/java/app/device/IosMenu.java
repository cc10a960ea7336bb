/*
 * Feature menu for IOS clusters. The constructor registers a fixed list of menu item class names,
 * and getItems extends the base set according to cluster state. Online stackable clusters gain
 * routing entries when compareVersion against 12.1(11)EA1 returns 0 or 1. Online clusters that are
 * not stackable but support routing gain a larger routing, multicast and fallback bridging set.
 * Voice-related entries then follow from the software version.
 */
package app.device;

import java.util.Set;

public class IosMenu extends FeatureMenu
{
  public IosMenu(Device cluster)
  {
    super(cluster);

    addIosItems();
  }

  private void addIosItems() {
    addItem("app.device.StpMenuItem");
    addItem("app.device.IgmpSnoopingMenuItem");
    addItem("app.device.dor");
    addItem("x.dsx");
    addItem("app.device.QosEnableMenu");
    addItem("x.dtg");
    addItem("app.device.dsb");
    addItem("app.device.drx");
    addItem("x.dun");
    addItem("app.device.QosPoliciesMenu");
    addItem("x.dri");
    addItem("app.device.StatisticsMenuItem");
    addItem("app.device.dmu");
    addItem("app.device.dot");
    addItem("app.device.dog");
    addItem("app.device.ReportsSeparator800");
    addItem("app.device.QosReportsMenuItem");
    addItem("app.device.dod");
    addItem("app.device.don");
    addItem("app.device.ReportsMenuItemGroup");
    addItem("app.device.ResourceMonitorMenu");
    addItem("app.device.ReportsMenuItem");
    addItem("app.device.ManagementVlanMenuItem");
  }

  public Set getItems()
  {
    Set result = super.getItems();

    // Returning here also skips removeHidden, so an offline cluster sees the base set without
    // hidden entries removed.
    if (!cluster.isOnline()) {
      return result;
    }

    // The stackable branch does not consult supportsRouting. A stackable cluster gets the routing
    // entries on version alone and never gets the multicast or fallback bridging entries.
    if (cluster.isStackable())
    {
      int comparison = DeviceVersionUtil.of(cluster).compareVersion("12.1(11)EA1");

      // Any other comparison result adds nothing on this path.
      if ((comparison == 1) || (comparison == 0))
      {
        result.add("com.cisco.cpnm.frmwrk.gen.menu.IPRoutingEnableMenuDesc");

        result.add("com.cisco.cpnm.frmwrk.gen.menu.IPRoutingProtocolMenuDesc");

        result.add("com.cisco.cpnm.frmwrk.gen.menu.InterVlanRoutingMenuDesc");

        result.add("app.device.dmq");

        result.add("app.device.drk");

        result.add("app.device.ReportsMenuItemGroup");

        result.add("com.cisco.cpnm.frmwrk.gen.menu.RouterReportMenuDesc");

        result.add("x.drg");

        result.add("com.cisco.cpnm.frmwrk.gen.menu.RouterRedundancyMenuDesc");
      }
    }
    else if (cluster.supportsRouting())
    {
      // result is a Set, so names already present are not duplicated by these adds.
      result.add("com.cisco.cpnm.frmwrk.gen.menu.IPRoutingEnableMenuDesc");

      result.add("com.cisco.cpnm.frmwrk.gen.menu.IPRoutingProtocolMenuDesc");

      result.add("com.cisco.cpnm.frmwrk.gen.menu.InterVlanRoutingMenuDesc");

      result.add("app.device.dmq");

      result.add("app.device.drk");

      result.add("app.device.ReportsMenuItemGroup");

      result.add("com.cisco.cpnm.frmwrk.gen.menu.RouterReportMenuDesc");

      result.add("x.drg");

      result.add("com.cisco.cpnm.frmwrk.gen.menu.RouterRedundancyMenuDesc");

      result.add("com.cisco.cpnm.frmwrk.gen.menu.MulticastStatisticsMenuDesc");

      result.add("com.cisco.cpnm.frmwrk.gen.menu.IPMulticastWizardMenuDesc");

      result.add("com.cisco.cpnm.frmwrk.gen.menu.IPMulticastRoutingMenuDesc");

      result.add("x.drg");

      result.add("com.cisco.cpnm.frmwrk.gen.menu.FallbackBridgeMenuDesc");

      result.add("com.cisco.cpnm.frmwrk.gen.menu.FallbackBridgingReportMenuDesc");
    }

    String swlevel = cluster.getSoftwareVersion();

    if ((swlevel.indexOf("EA1") != -1) && (swlevel.indexOf("(4)EA1") == -1) && (swlevel.indexOf("(6)EA1") == -1));

    // For example, 12.1(8)EA1 adds neither entry, 12.1(11)EA1 adds VoiceWizardMenuItem only, and
    // 12.1(12c)EA1 adds both. drk may already be present from the routing entries and is never
    // removed here.
    if ((swlevel.indexOf("12.1(4)EA1") == -1) && (swlevel.indexOf("12.1(6)EA1") == -1) && (swlevel.indexOf("12.1(8)EA1") == -1))
    {
      result.add("app.device.VoiceWizardMenuItem");

      if ((swlevel.indexOf("12.1(9)EA1") == -1) && (swlevel.indexOf("12.1(11)EA1") == -1))
      {
        result.add("app.device.drk");
      }
    }

    // This filtering runs last, so it can remove entries added above as well as base entries.
    if (clusterReady) {
      result = removeHidden(result);
    }
    return result;
  }
}
