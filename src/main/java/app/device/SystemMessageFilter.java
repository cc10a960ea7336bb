/*
 * Selects devices that offer the System Messages report feature. Callers can test one device
 * through matches or filter a list, where availability is also required.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class SystemMessageFilter 
  implements InterfaceMatcher
{    
  public boolean matches(Device d) {
    return isSystemMessage(d);
  }

  private static boolean isSystemMessage(Device d) {
    
    // A null device is rejected here rather than throwing.
    if (d == null)
      return false;
      
    if (!d.hasFeature(">Reports>System Messages...")) 
    {    
      return false;
    }
    
    return true;
  }
  
  public static List filterSystemMessages(List devices) {
    List validDevices = new ArrayList();
    // Each list entry is cast to Device and checked for availability first, so a null entry
    // throws.
    for (Iterator it = devices.iterator(); it.hasNext();) {     
      Device d = (Device) it.next();
      if (d.isAvailable() && isSystemMessage(d)) {
          validDevices.add(d);
      }
    }
    return validDevices;
  } 


}
