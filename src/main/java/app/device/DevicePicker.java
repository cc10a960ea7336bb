package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A device chooser, as Network, showing rows devices at once; several may be chosen. It is given
 * its menu path when made.
 */
public class DevicePicker extends Network
{
  public DevicePicker(AppContext context, String menuPath, DeviceClassMatcher filter, int rows, java.util.Map interfaces)
  {
    super(context, filter, null);
    setMenuPath(menuPath);
    setMultiSelect(true);
    list.setVisibleRowCount(rows);
  }

  /** The chosen devices themselves. */
  public List getSelectedDevices()
  {
    List l = new ArrayList();
    for (Iterator i = getSelectedEntries().iterator(); i.hasNext();) {
      l.add(((DeviceEntry)i.next()).device);
    }
    return l;
  }
}
