/*
 * A menu item whose label is the Event Notification page's class name and whose path is
 * Administration > Event Notification...
 */
package app.device;

class EventNotificationMenuItem extends MenuItemBase
{
   static Class menuClass;

   public EventNotificationMenuItem()
   {
      MenuItem[] menuPath = {new MenuItem("Administration", "200"),
                      new MenuItem("Event Notification...", "1100")};

      // The page class is looked up once and cached in menuClass; a missing class surfaces as
      // NoClassDefFoundError from loadClass.
      setLabelAndItems((menuClass == null ? (menuClass = loadClass("app.device.EventNotificationPage")) : menuClass).getName(), menuPath);
   }

   static Class loadClass(String s)
   {
      try
      {
         return Class.forName(s);
      }
      catch (ClassNotFoundException classnotfoundexception)
      {
         throw new NoClassDefFoundError(classnotfoundexception.getMessage());
      }
   }
}
