package app.device;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ContextMenuFilter extends AbstractMenuItems
{
   private AppContext menuContext;

   public ContextMenuFilter(AppContext menuContext)
   {
      this.menuContext = menuContext;

      addItem("x.dsp");
      addItem("x.drm");
      addItem("x.dqn");
      addItem("x.duc");
      addItem("x.dsz");
   }

   public Set getItems()
   {
      dwh frontPanelController = (dwh) menuContext.getFrontPanelController();

      // Copies the base set, so the removals below never alter the superclass's set.
      Set items = new HashSet(super.getItems());

      List deviceList = frontPanelController.getDevices();
      PortDataSource dataSource = new PortDataSource(deviceList);

      // x.drm stays only if at least one device lists x.dtv.
      if (!anyDeviceHasRequiredItem(dataSource.getDevices()))
      {
         items.remove("x.drm");
      }

      // With more than one device, both x.dqn and x.duc are removed, and no per-device checks are
      // made.
      if (deviceList.size() > 1)
      {
         items.remove("x.dqn");
         items.remove("x.duc");
      }
      else
      {
         Device device = dataSource.getDevice();

         Set contextSet = device.getMenuItemSet().getItemNames();
         // x.dqn needs x.vc in the device's own item names.
         if (!contextSet.contains("x.vc"))
         {
            items.remove("x.dqn");
         }

         // Only the first port is checked. x.duc goes when that port is found and not up, and
         // stays when the lookup returns null.
         AbstractPort port =
            device.getInterface((dataSource.getPorts(device).get(0)).toString());

         if (port != null)
         {
            if (!port.isUp())
            {
               items.remove("x.duc");
            }
         }
      }

      return items;
   }

   private boolean anyDeviceHasRequiredItem(List devices)
   {
      for (Iterator iter = devices.iterator(); iter.hasNext();)
      {
         Set contextSet = ((Device)iter.next()).getMenuItemSet().getItemNames();

         if (contextSet.contains("x.dtv"))
         {
            return true;
         }
      }

      return false;
   }
}
