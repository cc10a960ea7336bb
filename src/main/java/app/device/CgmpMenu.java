/*
 * A feature tab titled CGMP with a two-entry menu path. Its page class is loaded by name on first
 * construction and then reused from the static cache.
 */
package app.device;

public class CgmpMenu extends FeatureTab
{
	static Class proxyClass;
	
  public CgmpMenu()
  {
    setItems(new MenuItem[] { new MenuItem("Device", "400"), new MenuItem("CGMP...", "500") });

    setTitle("CGMP");

    setPageClass(proxyClass == null ? (proxyClass = loadClass("app.device.BaseRowNode")) : proxyClass);
  }

  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
