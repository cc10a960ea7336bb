/*
 * Binds the VLAN > VLAN... menu entry to VlanPage, whose class is loaded by name once and then
 * kept in menuClass.
 */
package app.device;

class VlanMenuItem extends MenuItemBase
{
   static Class menuClass;

   public VlanMenuItem()
   {
      MenuItem[] menuPath = {new MenuItem("VLAN", "600"),
                      new MenuItem("VLAN...", "100")};

      setLabelAndItems((menuClass == null ? (menuClass = loadClass("app.device.VlanPage")) : menuClass).getName(), menuPath);
   }

   /**
    * Turns a missing class into NoClassDefFoundError, an unchecked error, so the constructor
    * declares no exception.
    */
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
