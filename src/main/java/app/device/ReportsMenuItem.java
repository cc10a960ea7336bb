/*
 * Declares the Reports then System Messages... path. Its label is the SystemMessagesPage class
 * name, so createHandler builds that class by reflection with the AppContext.
 */
package app.device;

public class ReportsMenuItem extends MenuItemBase
{
  static Class proxyClass;

  public ReportsMenuItem()
  {
    MenuItem members[] = new MenuItem[2];
    members[0] = new MenuItem("Reports", "700");
    members[1] = new MenuItem("System Messages...", "1900");

    String menuName = (proxyClass == null ? (proxyClass = loadClass("app.device.SystemMessagesPage")) : proxyClass).getName();

    setLabelAndItems(menuName, members);
  }

  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
