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
    addItem("x.dsy");
    addItem("x.drn");
    addItem("x.dor");
    addItem("x.dsx");
    addItem("x.dqt");
    addItem("x.dtg");
    addItem("x.dsb");
    addItem("x.drx");
    addItem("x.dun");
    addItem("x.dqo");
    addItem("x.dri");
    addItem("x.dtl");
    addItem("x.dmu");
    addItem("x.dot");
    addItem("x.dog");
    addItem("x.dsd");
    addItem("x.dse");
    addItem("x.dod");
    addItem("x.don");
    addItem("x.dqd");
    addItem("x.dry");
    addItem("x.dub");
    addItem("x.dtt");
  }

  public Set getItems()
  {
    Set result = super.getItems();

    // Offline clusters get only the base items, with no version checks and no hidden-item
    // filtering.
    if (!cluster.isOnline()) {
      return result;
    }

    // Stack is tested first, so a stack that is also a router never gets the multicast and
    // fallback bridging entries.
    if (cluster.getCapabilities().isStack())
    {
      int comparison = DeviceVersionUtil.of(cluster).compareVersion("12.1(11)EA1");

      // Only results 1 and 0 from compareVersion against 12.1(11)EA1 add the routing entries. Any
      // other result adds none.
      if ((comparison == 1) || (comparison == 0))
      {
        result.add("com.cisco.cpnm.frmwrk.gen.menu.IPRoutingEnableMenuDesc");

        result.add("com.cisco.cpnm.frmwrk.gen.menu.IPRoutingProtocolMenuDesc");

        result.add("com.cisco.cpnm.frmwrk.gen.menu.InterVlanRoutingMenuDesc");

        result.add("x.dmq");

        result.add("x.drk");

        result.add("x.dqd");

        result.add("com.cisco.cpnm.frmwrk.gen.menu.RouterReportMenuDesc");

        result.add("x.drg");

        result.add("com.cisco.cpnm.frmwrk.gen.menu.RouterRedundancyMenuDesc");
      }
    }
    else if (cluster.getCapabilities().isRouter())
    {
      result.add("com.cisco.cpnm.frmwrk.gen.menu.IPRoutingEnableMenuDesc");

      result.add("com.cisco.cpnm.frmwrk.gen.menu.IPRoutingProtocolMenuDesc");

      result.add("com.cisco.cpnm.frmwrk.gen.menu.InterVlanRoutingMenuDesc");

      result.add("x.dmq");

      result.add("x.drk");

      result.add("x.dqd");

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

    // This runs for every online cluster, whether stack, router or neither.
    String swlevel = cluster.getSoftwareVersion();

    if ((swlevel.indexOf("EA1") != -1) && (swlevel.indexOf("(4)EA1") == -1) && (swlevel.indexOf("(6)EA1") == -1));

    // For example, 12.1(8)EA1 adds neither entry, 12.1(11)EA1 adds x.dtc only, and 12.1(12c)EA1
    // adds both. x.drk may already be present from the routing entries and is never removed here.
    if ((swlevel.indexOf("12.1(4)EA1") == -1) && (swlevel.indexOf("12.1(6)EA1") == -1) && (swlevel.indexOf("12.1(8)EA1") == -1))
    {
      result.add("x.dtc");

      if ((swlevel.indexOf("12.1(9)EA1") == -1) && (swlevel.indexOf("12.1(11)EA1") == -1))
      {
        result.add("x.drk");
      }
    }

    // Filtering runs last, so entries added above are also subject to removeHidden.
    if (clusterReady) {
      result = removeHidden(result);
    }
    return result;
  }
}
