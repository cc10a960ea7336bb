package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A device chooser: lists the cluster's devices that offer the menu path (and match the filter,
 * when one is given) and tells its listeners when the selection changes.
 */
public class Network extends FieldGroup implements ListSelectionListener
{
  protected AppContext context;
  protected BasePage owner;
  private InterfaceMatcher filter;
  private String menuPath;
  private DefaultListModel entries = new DefaultListModel();
  protected JList list = new JList(entries);
  private List listeners = new ArrayList();
  /** Set while the list is read again, so the page that is loading is not told to load again. */
  private boolean loading;
  /** The device chosen when the list is read again: the chosen one while it is read. */
  private Device chosen;

  public Network(AppContext context)
  {
    this(context, null, null);
  }

  public Network(AppContext context, InterfaceMatcher filter, BasePage owner)
  {
    this.context = context;
    this.filter = filter;
    this.owner = owner;
    setTitle("Devices");
    setFillWidth(true);   // as wide as the page: the list is no narrower than its title and names
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    list.setVisibleRowCount(4);
    list.addListSelectionListener(this);
    addComponent(new PanelWrapper(new JScrollPane(list)));
  }

  /** Only devices offering this menu path are listed; the list is read at once, so a device is chosen before the page loads. */
  public void setMenuPath(String path)
  {
    menuPath = path;
    loadDevices();
  }

  public void setMultiSelect(boolean on)
  {
    list.setSelectionMode(on ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
  }

  public void addListener(CellEventListener l)
  {
    listeners.add(l);
  }

  /**
   * Reads the cluster's devices again; the chosen device stays chosen (by Device.equals, as a
   * rediscovery makes new devices), else the one chosen on the front panel, else the first one is.
   * The list is changed on the event thread, which paints it, in one step: two loads of a page (an
   * Apply's and the one its save starts) list each device once.
   */
  void loadDevices()
  {
    final List found = new ArrayList();
    try {
      ClusterData data = (ClusterData)context.getClusterService().getAdapter("clusterdata");
      if (data != null) {
        for (Iterator i = data.getDevices().iterator(); i.hasNext();) {
          Device d = (Device)i.next();
          if ((menuPath == null || d.hasMenuItem(menuPath)) && (filter == null || filter.matches(d))) {
            found.add(new DeviceEntry(d));
          }
        }
      }
    } catch (ClusterException e) {
      setTitle("Devices: " + e.getMessage());
    }
    Runnable fill = new Runnable() {
      public void run()
      {
        Device was = getDevice();
        int index = 0;
        chosen = was;
        Device wanted = was;
        if (wanted == null && (wanted = new PortDataSource(context).getDevice()) != null) {   // at first the front panel's, as SingleDeviceSelector resolves it
          try {
            wanted = wanted.getLogicalStack();   // a stack's physical member stands for its stack
          } catch (Exception e) { }
        }
        loading = true;
        entries.clear();
        for (Iterator i = found.iterator(); i.hasNext();) {
          DeviceEntry entry = (DeviceEntry)i.next();
          if (entry.device.equals(wanted)) {
            index = entries.size();
          }
          entries.addElement(entry);
        }
        if (!entries.isEmpty()) {
          list.setSelectedIndex(index);
        }
        loading = false;
      }
    };
    runOnEventThread(fill);
  }

  /** The selected devices as DeviceEntry objects, in list order. */
  public List getSelectedEntries()
  {
    List l = new ArrayList();
    Object[] sel = list.getSelectedValues();
    for (int i = 0; i < sel.length; i++) {
      l.add(sel[i]);
    }
    return l;
  }

  /** The selected device, or null; while the list is read again, the one chosen before. */
  public Device getDevice()
  {
    DeviceEntry e = (DeviceEntry)list.getSelectedValue();
    return loading ? chosen : e == null ? null : e.device;
  }

  public void valueChanged(ListSelectionEvent e)
  {
    if (e.getValueIsAdjusting() || loading || list.isSelectionEmpty()) {
      return;   // the list is being read again: no device is chosen yet
    }
    for (Iterator i = listeners.iterator(); i.hasNext();) {
      ((CellEventListener)i.next()).onCellUpdated(this);
    }
  }

  public void onLoad()
  {
    loadDevices();
    super.onLoad();
  }
}
