package app.device;

class drk extends MenuItemBase
{
   static Class menuClass;

   public drk()
   {
      MenuItem[] menuPath = {new MenuItem("Tools", "800"),
                      new MenuItem("Ping and Trace...", "100")};

      // The first use of this class caches PingTraceDialog in menuClass, and later instances reuse
      // it without a lookup.
      setLabelAndItems((menuClass == null ? (menuClass = loadClass("app.device.PingTraceDialog")) : menuClass).getName(), menuPath);
   }

   /**
    * Wraps the checked ClassNotFoundException so the load can run inside a constructor expression.
    */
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
