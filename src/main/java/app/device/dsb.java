/*
 * Declares the Device > QoS > Queues... entry, labelled with the QosQueuesPage class name. MenuSet
 * registers this class as app.device.dsb.
 */
package app.device;

public class dsb extends MenuItemBase
{
   static Class menuClass;

   public dsb()
   {
      MenuItem[] menuPath = {new MenuItem("Device", "400"),
                      new MenuItem("QoS", "1100"),
                      new MenuItem("Queues...", "400")};

      setLabelAndItems((menuClass == null ? (menuClass = loadClass("app.device.QosQueuesPage")) : menuClass).getName(), menuPath);
   }

   static Class loadClass(String s)
   {
      try
      {
         return Class.forName(s);
      }
      catch (ClassNotFoundException classnotfoundexception)
      {
         // A missing QosQueuesPage is rethrown as an Error, and the entry is then left out of the
         // menu.
         throw new NoClassDefFoundError(classnotfoundexception.getMessage());
      }
   }
}
