/*
 * Narrows the inherited ClusterFeatureList item names by dropping eight fixed class names, QoS and
 * statistics items among them.
 */
package app.device;

import java.util.Set;

public class FilteredMenuSet extends ClusterFeatureList
{
   public FilteredMenuSet(Device device)
   {
      super(device);
   }

   public Set getItems()
   {
      Set items = super.getItems();

      // Removing a name that is not in the set has no effect, so the order of these calls does not
      // matter.
      items.remove("app.device.drx");
      items.remove("app.device.QosPoliciesMenu");
      items.remove("app.device.VoiceWizardMenuItem");
      items.remove("app.device.StatisticsMenuItem");
      items.remove("app.device.dmu");
      items.remove("x.dsx");
      items.remove("app.device.dor");
      items.remove("x.doz");

      return items;
   }
}
