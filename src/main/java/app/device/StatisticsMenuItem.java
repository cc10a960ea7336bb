/*
 * Declares the three-level Device > QoS > Statistics... entry. It shares the Device and QoS nodes
 * with drx and dsb, and FilteredMenuSet removes it.
 */
package app.device;

public class StatisticsMenuItem extends MenuItemBase
{
   static Class menuClass;

   public StatisticsMenuItem()
   {
      MenuItem[] menuPath = {new MenuItem("Device", "400"),
                      new MenuItem("QoS", "1100"),
                      new MenuItem("Statistics...", "900")};

      setLabelAndItems((menuClass == null ? (menuClass = loadClass("app.device.QosStatisticsPage")) : menuClass).getName(), menuPath);
   }

   static Class loadClass(String s)
   {
      try
      {
         return Class.forName(s);
      }
      catch (ClassNotFoundException classnotfoundexception)
      {
         // A missing QosStatisticsPage surfaces as NoClassDefFoundError, and the entry is skipped.
         throw new NoClassDefFoundError(classnotfoundexception.getMessage());
      }
   }
}
