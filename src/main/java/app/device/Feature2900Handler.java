/*
 * Feature handler that, for any device except unqualified ones, registers two
 * interface-to-implementation mappings and adds a panel to the device's sorted item collection,
 * returning whether it applied.
 */
package app.device;

import com.cisco.cpnm.legacy.c2900.device.C2900Feature;

public class Feature2900Handler implements C2900Feature {
  public boolean isSupported() {
    return true;
  }
  public boolean applyTo(DeviceContext d) {
    boolean enabled = true;
    // The cast assumes every context passed in is a Device; any other context throws
    // ClassCastException.
    Device device = (Device) d;
      
    // Unqualified devices get no mappings and the method returns false.
    if (device.getType() == Device.TYPE_UNQUALIFIED) {
      enabled = false;
    }
     
    if (enabled) {
          d.putMapping("app.device.AbstractConfigPanel", "app.device.HostnameDialog");
                
          // A HelpException from the lookup is only printed, so the second mapping is still
          // registered and true is still returned.
          try {
             // get the item collection
             SortedItemCollection c = 
               (SortedItemCollection) d.lookupImplementation( SortedItemCollection.class);
             c.addItem("app.device.DevicePanel");
           } catch (HelpException e) {
                     e.printStackTrace();
           }

       d.putMapping("app.device.PortStatusLookup", "app.device.HostnameReader"); 
     }
     
     return enabled;
  }
}
