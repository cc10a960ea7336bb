/*
 * Declares the Administration > Restore Configuration... entry, at weights 200 and 1000, with
 * position 3. Its label is the RestoreConfigPage class name, cached in menuClass.
 */
package app.device;

class RestoreConfigMenuItem extends MenuItemBase
{
   static Class menuClass;

   public RestoreConfigMenuItem()
   {
      MenuItem[] menuPath = {new MenuItem("Administration", "200"),
                      new MenuItem("Restore Configuration...", "1000")};

      setLabelAndItems((menuClass == null ? (menuClass = loadClass("app.device.RestoreConfigPage")) : menuClass).getName(), menuPath);
      setPosition(3);
   }

   static Class loadClass(String s)
   {
      try
      {
         return Class.forName(s);
      }
      catch (ClassNotFoundException classnotfoundexception)
      {
         // The checked exception becomes an Error, so it can escape the constructor's field
         // expression.
         throw new NoClassDefFoundError(classnotfoundexception.getMessage());
      }
   }
}
