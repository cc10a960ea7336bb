/*
 * Describes the VLAN > Management VLAN... menu entry. It binds the entry to the panel class, which
 * is looked up by name once and then kept in menuClass for later instances.
 */
package app.device;

class ManagementVlanMenuItem extends MenuItemBase
{
   static Class menuClass;

   public ManagementVlanMenuItem()
   {
      MenuItem[] menuPath = {new MenuItem("VLAN", "600"),
                      new MenuItem("Management VLAN...", "300")};

      setLabelAndItems((menuClass == null ? (menuClass = loadClass("app.device.ManagementVlanPanel")) : menuClass).getName(), menuPath);
   }

   static Class loadClass(String s)
   {
      try
      {
         return Class.forName(s);
      }
      catch (ClassNotFoundException classnotfoundexception)
      {
         // A missing class becomes an unchecked error, so the constructor needs no throws clause.
         throw new NoClassDefFoundError(classnotfoundexception.getMessage());
      }
   }
}
