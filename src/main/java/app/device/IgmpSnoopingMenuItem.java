/*
 * A menu entry under Device > IGMP Snooping... whose label is the name of the panel class, which
 * is loaded on first construction and then reused from menuClass.
 */
package app.device;

class IgmpSnoopingMenuItem extends MenuItemBase
{
   static Class menuClass;

   public IgmpSnoopingMenuItem()
   {
      MenuItem[] menuPath = {new MenuItem("Device", "400"),
                      new MenuItem("IGMP Snooping...", "500")};

      setLabelAndItems((menuClass == null ? (menuClass = loadClass("app.device.IgmpSnoopingPanel")) : menuClass).getName(), menuPath);
   }

   static Class loadClass(String s)
   {
      try
      {
         return Class.forName(s);
      }
      catch (ClassNotFoundException classnotfoundexception)
      {
         // A missing panel class is rethrown as the unchecked NoClassDefFoundError, so the
         // constructor needs no throws clause.
         throw new NoClassDefFoundError(classnotfoundexception.getMessage());
      }
   }
}
