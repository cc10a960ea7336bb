/*
 * On an action, builds a fresh interface selection panel, checks ports on it, highlights
 * candidates and shows it in the owner's dialog host. Each of the selector's ports is matched
 * against the devices read from the cluster data stored under "clusterdata", and the matching
 * device's port with the same name is checked as well. The new panel is stored on the owner before
 * it is filled. Candidates whose entry text contains "Vlan" are left out of the highlighting.
 */
package app.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

class ClusterActionListener implements ActionListener {
  private final InterfaceSelector owner;

  ClusterActionListener(InterfaceSelector owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent ae) {
    owner.selectPanel = new InterfaceSelectPanel(owner.controller, false);

    owner.selectPanel.setOwner(owner);
    // The panel's show-all setting is the inverse of the selector's own.
    owner.selectPanel.setShowAll(!owner.isShowAll());
    owner.selectPanel.setDevices(owner.deviceList);

    //retrieve devices
    Device[] deviceArr = null;
    Vector temp = new Vector();

    try {
      ClusterData clusterData = (ClusterData) owner.controller.getDataStore().get("clusterdata");
      List deviceList = DeviceTreeUtil.getDevices(clusterData);
      deviceArr = new Device[deviceList.size()];
      for (int i = 0; i < deviceArr.length; i++) {
        deviceArr[i] = (Device) deviceList.get(i);
      }
    } catch (Exception e) {
      e.printStackTrace();
      deviceArr = new Device[0];
    }

    List protoPorts = owner.getPorts();

    for (int i = 0; i < protoPorts.size(); i++) {
      AbstractPort p = (AbstractPort) protoPorts.get(i);
      Device device = p.getParent();

      // A port is compared with each device using equals, so a device that equals the port's
      // parent more than once adds one port lookup per match.
      for (int j = 0; j < deviceArr.length; j++) {
        if (deviceArr[j].equals(device)) {
          temp.add(deviceArr[j].findPort(p.getName()));
        }
      }
    }

    owner.selectPanel.checkAllPorts(owner.getPorts());
    owner.selectPanel.checkAllPorts(temp);

    //mark Vlan(s)
    List list = new ArrayList();
    list = owner.getCandidates();

    //check if there are Vlan ports
    for (PortEntry item : (List<PortEntry>) owner.entries) {
      String str = item.toString();

      // Entries whose text contains "Vlan" are removed from the candidates before highlighting
      // (the candidate at their index, so earlier removals don't shift later ones).
      if (str.indexOf("Vlan") != -1) {
        list.remove(owner.getCandidates().get(item.index));
      }
    }

    owner.selectPanel.highlightPorts(list);

    //show panel
    owner.dialogHost.show(owner.selectPanel, true);
  }
}
