/*
 * Feature menu whose constructor registers four item names. Its getItems adjusts the base set by
 * software version, with no online check and no hidden-item filtering.
 */
package app.device;

import java.util.Set;

public class WcMenu extends FeatureMenu
{
  public WcMenu(Device cluster)
  {
    super(cluster);

    addWcItems();
  }

  private void addWcItems()
  {
    addItem("x.dtn");

    addItem("app.device.ManagementVlanMenuItem");

    addItem("app.device.dot");

    addItem("app.device.drk");
  }

  public Set getItems()
  {
    Set result = super.getItems();

    String swlevel = cluster.getSoftwareVersion();

    // For example, 12.0(5)WC5 drops x.dsa, while 12.0(5)WC2 or a WC(1) release keeps it.
    if ((swlevel.indexOf("WC") != -1) && (swlevel.indexOf("WC(1)") == -1) && (swlevel.indexOf("WC2") == -1))
    {
      result.remove("x.dsa");
    }

    // Versions containing SA or XP return without adding VoiceWizardMenuItem.
    if ((swlevel.indexOf("SA") != -1) || (swlevel.indexOf("XP") != -1))
    {
      return result;
    }
    result.add("app.device.VoiceWizardMenuItem");

    return result;
  }
}
