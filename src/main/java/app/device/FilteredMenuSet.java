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
      // Removes these names from whatever super.getItems returns, so that set must be mutable.
      Set items = super.getItems();

      items.remove("x.drx");
      items.remove("x.dqo");
      items.remove("x.dtc");
      items.remove("x.dtl");
      items.remove("x.dmu");
      items.remove("x.dsx");
      items.remove("x.dor");
      items.remove("x.doz");

      return items;
   }
}
