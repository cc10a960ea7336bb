package app.device;

import com.cisco.cpnm.legacy.c2900.device.C2900Feature;

public class Feature2900Handler implements C2900Feature {
  public boolean isEnabled() {
    return true;
  }
  public boolean applyFeature(DeviceContext d) {
    boolean enabled = true;
    // The cast requires the context to be a Device.
    Device device = (Device) d;
      
    // Type 4 devices get no mappings and the method returns false.
    if (device.getType() == 4) {
      enabled = false;
    }
     
    if (enabled) {
          d.putMapping("x.dxw", "x.dxx");
                
          try {
             // get the item collection
             SortedItemCollection c = 
               (SortedItemCollection) d.lookupImplementation( SortedItemCollection.class);
             // A HelpException is only printed. The mapping after this block is still added.
             c.add("x.dpo");
           } catch (HelpException e) {
                     e.printStackTrace();
           }

       d.putMapping("x.dpm", "x.dnr"); 
     }
     
     return enabled;
  }
}
