/*
 * Wraps a DeviceFilter as a ConfigItem for one SNMP user, reading the group from the filter's
 * name, the user from its category and the ACL from its id. Equality delegates to the filter, and
 * isSameName needs both name and category to match. clone copies the filter, while copyFrom makes
 * this entry share the other entry's filter.
 */
package app.device;

class SnmpUserEntry implements ConfigItem {
  private DeviceFilter entry;

  public SnmpUserEntry(DeviceFilter entry) {
    this.entry = entry;
  }

  public String[] getOptions() {
    return entry.getTokenArray();
  }

  public String getGroupName() {
    return entry.getName();
  }

  public String getUserName() {
    return entry.getCategory();
  }

  public Long getAcl() {
    return entry.getId();
  }

  public String toString() {
    return entry.toString();
  }

  public boolean equals(Object o) {
    if (o != null && o.getClass().equals(getClass())) {
      SnmpUserEntry u = (SnmpUserEntry) o;
      return entry.equals(u.entry);
    }
    return false;
  }

  public boolean isSameName(ConfigItem u) {
    if (u != null && u.getClass().equals(getClass())) {
      SnmpUserEntry s = (SnmpUserEntry) u;
      return (entry.getName().equals(s.entry.getName()) && entry.getCategory().equals(
          s.entry.getCategory()));
    }
    return false;
  }

  public Object clone() {
    DeviceFilter clone = (DeviceFilter) entry.clone();
    return new SnmpUserEntry(clone);
  }

  public void copyFrom(ConfigItem copy) {
    this.entry = ((SnmpUserEntry) copy).entry;
  }
}
