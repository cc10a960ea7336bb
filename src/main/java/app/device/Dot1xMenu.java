/*
 * Feature tab titled "802.1X" with two menu items that opens Dot1xBasePage as its page class; the
 * class object is loaded by name on first use and kept in a static field.
 */
package app.device;

public class Dot1xMenu
  extends FeatureTab
{
  static Class dot1xBasePageClass;
  
  public Dot1xMenu()
  {
    setItems(new MenuItem[] { new MenuItem("Device", "400"), new MenuItem("802.1X...", "700") });
    
    setTitle("802.1X");
    setPageClass(dot1xBasePageClass == null ? (dot1xBasePageClass = loadClass("app.device.Dot1xBasePage")) : dot1xBasePageClass);
    
    setPosition(3);
  }
  
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage()); }
  }
}
