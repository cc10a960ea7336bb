/*
 * Declares the Device > QoS > Classes... entry, labelled with the QosClassesPage class name, and
 * calls setSeparator(true). FilteredMenuSet removes app.device.drx.
 */
package app.device;

public class drx extends MenuItemBase
{
   static Class menuClass;

   public drx()
   {
      MenuItem[] menuPath = {new MenuItem("Device", "400"),
                      new MenuItem("QoS", "1100"),
                      new MenuItem("Classes...", "600")};

      setLabelAndItems((menuClass == null ? (menuClass = loadClass("app.device.QosClassesPage")) : menuClass).getName(), menuPath);
      setSeparator(true);
   }

   static Class loadClass(String s)
   {
      try
      {
         return Class.forName(s);
      }
      catch (ClassNotFoundException classnotfoundexception)
      {
         // A missing QosClassesPage stops construction, and MenuTree.addItems skips the entry.
         throw new NoClassDefFoundError(classnotfoundexception.getMessage());
      }
   }
}
