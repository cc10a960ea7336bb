/*
 * Declares the Administration > HTTP Port... entry, at weights 200 and 400. Its label is the
 * HttpPortPage class name.
 */
package app.device;

class HttpPortMenuItem extends MenuItemBase
{
   /**
    * Filled on the first construction, so later instances reuse the class without calling
    * loadClass.
    */
   static Class menuClass;

   public HttpPortMenuItem()
   {
      MenuItem[] menuPath = {new MenuItem("Administration", "200"),
                      new MenuItem("HTTP Port...", "400")};

      setLabelAndItems((menuClass == null ? (menuClass = loadClass("app.device.HttpPortPage")) : menuClass).getName(), menuPath);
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
