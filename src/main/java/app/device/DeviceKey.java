/*
 * Pairs a display name with an index. Two keys count as the same only when both match, and only
 * the name is shown as text.
 */
package app.device;

public class DeviceKey {
  public String name;
  public int index;


  public DeviceKey(DataWizard parm1, String str, int x) {
    owner = parm1;
    name = str;
    index = x;
  }

  public boolean sameAs( DeviceKey key ) {
   // both name and index must match
    if ( name.equals(key.name)
    && index == key.index )
      return true;

    return false;
  }

  public String toString() {
    return name;
  }

  private final DataWizard owner;
}
