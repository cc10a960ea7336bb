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

      addItem("app.device.PortSettingsPopupMenu");
      addItem("app.device.drm");
      addItem("app.device.PortSecurityPopupMenu");
      addItem("app.device.LinkGraphsPopupMenu");
      addItem("app.device.SelectAllPortsMenu");
   }

   public Set getItems()
   {
      FrontPanelController frontPanelController = PortDataSource.getFrontPanel(menuContext);

      // Copies the base set, so the removals below never alter the superclass's set.
      Set items = new HashSet(super.getItems());

      List deviceList = frontPanelController.getDevices();
      PortDataSource dataSource = new PortDataSource(menuContext);

      // drm stays only if at least one device lists VlanMenuItem.
      if (!anyDeviceHasRequiredItem(dataSource.getDevices()))
      {
         items.remove("app.device.drm");
      }

      // With more than one device, both the port security and link graphs items are removed, and no per-device checks are
      // made.
      if (deviceList.size() > 1)
      {
         items.remove("app.device.PortSecurityPopupMenu");
         items.remove("app.device.LinkGraphsPopupMenu");
      }
      else
      {
         Device device = dataSource.getDevice();

         Set contextSet = device.getMenuItemSet().getItemNames();
         // The port security item needs vc in the device's own item names.
         if (!contextSet.contains("app.device.vc"))
         {
            items.remove("app.device.PortSecurityPopupMenu");
         }

         // Only the first port is checked. The link graphs item goes when that port is found and not up, and
         // stays when the lookup returns null.
         AbstractPort port =
            device.getInterface((dataSource.getPorts(device).get(0)).toString());

         if (port != null)
         {
            if (!port.isUp())
            {
               items.remove("app.device.LinkGraphsPopupMenu");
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

         if (contextSet.contains("app.device.VlanMenuItem"))
         {
            return true;
         }
      }

      return false;
   }
}
