/*
 * A menu item placing "LRE Rate Selection..." under Device, bound to the class
 * app.device.SequencePanel, which is loaded by name once and cached in menuClass.
 */
package app.device;

class LreRateSelectionMenuItem extends MenuItemBase
{
   static Class menuClass;

   public LreRateSelectionMenuItem()
   {
      MenuItem[] menuPath = {new MenuItem("Device", "400"),
                      new MenuItem("LRE Rate Selection...", "1300")};

      setLabelAndItems((menuClass == null ? (menuClass = loadClass("app.device.SequencePanel")) : menuClass).getName(), menuPath);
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
