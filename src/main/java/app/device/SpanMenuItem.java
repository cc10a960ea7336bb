/*
 * Declares the Port > SPAN... entry, at weights 500 and 500. Its label is the SpanSessionPanel
 * class name.
 */
package app.device;

class SpanMenuItem extends MenuItemBase
{
   static Class menuClass;

   public SpanMenuItem()
   {
      MenuItem[] menuPath = {new MenuItem("Port", "500"),
                      new MenuItem("SPAN...", "500")};

      setLabelAndItems((menuClass == null ? (menuClass = loadClass("app.device.SpanSessionPanel")) : menuClass).getName(), menuPath);
   }

   static Class loadClass(String s)
   {
      try
      {
         return Class.forName(s);
      }
      catch (ClassNotFoundException classnotfoundexception)
      {
         // A missing SpanSessionPanel aborts construction, and MenuTree.addItems then omits the
         // entry.
         throw new NoClassDefFoundError(classnotfoundexception.getMessage());
      }
   }
}
