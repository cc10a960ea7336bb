/*
 * Feature handler for a dot1x menu that, as written, registers nothing and returns false for every
 * context, because its enabling flag is fixed. The guarded branch shows the intended sequence of
 * steps.
 */
package app.device;

import com.cisco.cpnm.legacy.c2950.device.C2950Feature;

public class Feature2950Handler2 implements C2950Feature {

  /**
   * This always reports true, whatever applyTo decides.
   */
  public boolean isSupported() { return true; }
  
  public boolean applyTo(DeviceContext d) {
        
        // the model check result is not used; the feature stays disabled
        boolean listedModel =
     d instanceof DeviceModel09 ||
         d instanceof DeviceModel14 ||
             d instanceof Catalyst2950SX24 ||
             d instanceof DeviceModel08 ||
         d instanceof Catalyst2950C24 ||
         d instanceof DeviceModel11 ||
             d instanceof DeviceModel13 ||
         d instanceof DeviceModel15 ||
         d instanceof DeviceModel06 ||
         d instanceof Catalyst2950St8Lre;

        boolean enabled = false;  // assume disabled
      
        // When enabled is true, this branch looks up the sorted item collection, adds the menu
        // entry, then registers the settings and page mappings.
        if (enabled) { 
            try {
                SortedItemCollection c = 
                    (SortedItemCollection) d.lookupImplementation(SortedItemCollection.class);

                c.addItem("app.device.Dot1xMenu");
                
            } catch (HelpException e) {
              // A failed lookup is only printed, so the two mappings below still run.
              e.printStackTrace();
        }

            d.putMapping("app.device.Dot1xSettings", "app.device.Dot1xSettingsImpl");
            d.putMapping("app.device.Dot1xBasePage", "app.device.Dot1xPage");
          }
        
        // With enabled fixed at false, the caller always receives false here, while isSupported
        // still reports true.
        return enabled;
  }
   
}
