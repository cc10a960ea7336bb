/*
 * Wraps a DeviceGroup as a ConfigItem for one SNMP view, named and printed by the group's name,
 * which SnmpViewsPanel.getViewNames collects. Equality delegates to the group, and isSameName
 * compares names, returning false for other item types. clone copies the group, while copyFrom
 * copies into this entry's own group rather than sharing the other's.
 */
package app.device;

class SnmpViewEntry implements ConfigItem {
  private DeviceGroup view;

  public SnmpViewEntry(DeviceGroup view) {
    this.view = view;
  }

  public DeviceGroup getView() {
    return view;
  }

  public String getName() {
    return view.getName();
  }

  public String toString() {
    return view.getName();
  }

  public boolean equals(Object o) {
    if (o != null && o.getClass().equals(getClass())) {
      SnmpViewEntry i = (SnmpViewEntry) o;
      return view.equals(i.view);
    }
    return false;
  }

  public boolean isSameName(ConfigItem o) {
    SnmpViewEntry i = null;
    try {
      i = (SnmpViewEntry) o;
      return view.getName().equals(i.view.getName());
    }
    catch (ClassCastException e) {
      return false;
    }
  }

  public Object clone() {
    DeviceGroup clone = (DeviceGroup) view.clone();
    return new SnmpViewEntry(clone);
  }

  public void copyFrom(ConfigItem copy) {
    SnmpViewEntry copyViewEntry = (SnmpViewEntry) copy;
    view.copyFrom(copyViewEntry.view);
  }
}
