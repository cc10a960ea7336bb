package app.device;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Chooses interfaces on devices: the cluster's devices that offer a menu path (or one given
 * device) on the left, the interfaces of the device picked there on the right. The interfaces
 * chosen are kept per device, so several devices can have a selection.
 */
public class PortSelectionPanel extends FieldGroup implements ListSelectionListener
{
  protected AppContext context;
  private String menuPath;
  private DeviceEntry only;
  /** Device -> List of the chosen interface names. */
  private Map chosen = new HashMap();
  private DefaultListModel devices = new DefaultListModel();
  private DefaultListModel ports = new DefaultListModel();
  private JList deviceList = new JList(devices);
  private JList portList = new JList(ports);
  private Device shown;
  private boolean filling;

  /** A panel offering no device yet. */
  public PortSelectionPanel(AppContext context)
  {
    this(context, null, null, 4, null);
  }

  /**
   * device: the only device offered, or null for the cluster's devices offering menuPath; rows:
   * the visible rows of the lists (4 when 0); interfaces: Device -> interfaces (names or ports)
   * chosen at first, or null.
   */
  public PortSelectionPanel(AppContext context, String menuPath, DeviceEntry device, int rows, Map interfaces)
  {
    this.context = context;
    this.menuPath = menuPath;
    only = device;
    if (interfaces != null) {
      for (Iterator i = interfaces.keySet().iterator(); i.hasNext();) {
        Device d = (Device)i.next();
        List names = new ArrayList();
        for (Iterator j = ((List)interfaces.get(d)).iterator(); j.hasNext();) {
          Object o = j.next();
          names.add(o instanceof AbstractPort ? ((AbstractPort)o).getName() : o.toString());
        }
        chosen.put(d, names);
      }
    }
    setTitle("Interfaces");
    setFillWidth(true);   // as wide as the page: the lists are no narrower than their names
    deviceList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    portList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    deviceList.setVisibleRowCount(rows > 0 ? rows : 4);
    portList.setVisibleRowCount(rows > 0 ? rows : 4);
    deviceList.addListSelectionListener(this);
    portList.addListSelectionListener(this);
    JPanel p = new JPanel(new GridLayout(1, 2, 8, 0));
    p.add(new JScrollPane(deviceList));
    p.add(new JScrollPane(portList));
    addComponent(new PanelWrapper(p));
    if (only != null) {
      devices.addElement(only);
      deviceList.setSelectedIndex(0);
    }
  }

  /** The devices offered: the given one, or the cluster's devices offering the menu path. */
  void loadDevices()
  {
    if (only != null) {
      return;
    }
    devices.clear();
    try {
      ClusterData data = (ClusterData)context.getClusterService().getAdapter("clusterdata");
      if (data != null) {
        for (Iterator i = data.getDevices().iterator(); i.hasNext();) {
          Device d = (Device)i.next();
          if (menuPath == null || d.hasMenuItem(menuPath)) {
            devices.addElement(new DeviceEntry(d));
          }
        }
      }
    } catch (ClusterException e) {
      setTitle("Interfaces: " + e.getMessage());
    }
    if (!devices.isEmpty()) {
      deviceList.setSelectedIndex(0);
    }
  }

  /** The devices with at least one chosen interface, as DeviceEntry objects, in list order. */
  public List getSelectedDevices()
  {
    List l = new ArrayList();
    for (int i = 0; i < devices.size(); i++) {
      DeviceEntry e = (DeviceEntry)devices.get(i);
      if (!getSelectedInterfaces(e.device).isEmpty()) {
        l.add(e);
      }
    }
    return l;
  }

  /** The names of the interfaces chosen on the device. */
  public List getSelectedInterfaces(Device device)
  {
    List l = (List)chosen.get(device);
    return l == null ? new ArrayList() : new ArrayList(l);
  }

  public void valueChanged(ListSelectionEvent e)
  {
    if (e.getValueIsAdjusting() || filling) {
      return;
    }
    if (e.getSource() == deviceList) {
      DeviceEntry entry = (DeviceEntry)deviceList.getSelectedValue();
      shown = entry == null ? null : entry.device;
      filling = true;
      ports.clear();
      if (shown != null) {
        List sel = getSelectedInterfaces(shown);
        for (Iterator i = shown.getInterfaceNames().iterator(); i.hasNext();) {
          String name = (String)i.next();
          ports.addElement(name);
          if (sel.contains(name)) {
            portList.addSelectionInterval(ports.size() - 1, ports.size() - 1);
          }
        }
      }
      filling = false;
    } else if (shown != null) {
      List names = new ArrayList();
      Object[] sel = portList.getSelectedValues();
      for (int i = 0; i < sel.length; i++) {
        names.add(sel[i]);
      }
      chosen.put(shown, names);
    }
  }

  public void onLoad()
  {
    loadDevices();
    super.onLoad();
  }
}
