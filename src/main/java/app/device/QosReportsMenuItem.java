/*
 * Declares the Reports > QoS Reports... entry, at weights 700 and 900. Its label is the
 * QosReportsPage class name, cached in menuClass.
 */
package app.device;

public class QosReportsMenuItem extends MenuItemBase
{
   static Class menuClass;

   public QosReportsMenuItem()
   {
      MenuItem[] menuPath = {new MenuItem("Reports", "700"),
                      new MenuItem("QoS Reports...", "900")};

      setLabelAndItems((menuClass == null ? (menuClass = loadClass("app.device.QosReportsPage")) : menuClass).getName(), menuPath);
   }

   static Class loadClass(String s)
   {
      try
      {
         return Class.forName(s);
      }
      catch (ClassNotFoundException classnotfoundexception)
      {
         // A missing class is rethrown as an Error, and MenuTree.addItems catches it and skips the
         // entry.
         throw new NoClassDefFoundError(classnotfoundexception.getMessage());
      }
   }
}
