/*
 * A feature tab titled ARP with two menu items. Its page class is loaded by name on first use and
 * cached in a static field.
 */
package app.device;

public class AdminMenu
  extends FeatureTab
{
  static Class cachedClass;
  
  public AdminMenu()

  {
    super();
    setItems(new MenuItem[] { new MenuItem("Administration", "200"), new MenuItem("ARP...", "800") });
    

    setTitle("ARP");
    setPageClass(cachedClass == null ? 
    

      (cachedClass = loadClass("app.device.AbstractDeviceTask")) : cachedClass);
  }
  
  static Class loadClass(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      // Turns the checked lookup failure into an unchecked error, so callers need no try block.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
