package app.device;

class VlanMapsMenuItem extends MenuItemBase
{
   static Class menuClass;

   public VlanMapsMenuItem()
   {
      MenuItem[] menuPath = {new MenuItem("VLAN", "600"),
                      new MenuItem("VLAN Maps...", "400")};

      // A missing handler class throws NoClassDefFoundError, and MenuTree then logs the failure and skips
      // this item.
      setLabelAndItems((menuClass == null ? (menuClass = loadClass("app.device.VlanMapsDialog")) : menuClass).getName(), menuPath);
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
