package app.device;

public class AlarmsMenuItem extends MenuItemBase
{
   static Class menuClass;

   public AlarmsMenuItem()
   {
      MenuItem[] menuPath = {new MenuItem("Device", "400"),
                      new MenuItem("Alarms...", "300")};

      // The load only confirms that AlarmsPage exists, and its name is then used as the label
      // unchanged.
      setLabelAndItems((menuClass == null ? (menuClass = loadClass("app.device.AlarmsPage")) : menuClass).getName(), menuPath);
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
