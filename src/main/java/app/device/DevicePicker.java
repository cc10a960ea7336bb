package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The interface chooser of the Voice wizard, a PortSelectionPanel that gives its choice as the
 * chosen ports themselves.
 */
public class DevicePicker extends PortSelectionPanel
{
  public DevicePicker(AppContext context, String menuPath, DeviceEntry device, int rows, java.util.Map interfaces)
  {
    super(context, menuPath, device, rows, interfaces);
  }

  /** The devices with chosen interfaces, as DeviceEntry objects. */
  public List getSelectedEntries()
  {
    return super.getSelectedDevices();
  }

  /** The chosen ports (AbstractPort) of all devices. */
  public List getSelectedDevices()
  {
    List l = new ArrayList();
    for (Iterator i = getSelectedEntries().iterator(); i.hasNext();) {
      Device d = ((DeviceEntry)i.next()).device;
      for (Iterator j = getSelectedInterfaces(d).iterator(); j.hasNext();) {
        AbstractPort port = d.getPort((String)j.next());
        if (port != null) {
          l.add(port);
        }
      }
    }
    return l;
  }
}
