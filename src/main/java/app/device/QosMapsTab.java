/*
 * Menu entry placed under Device, QoS, Maps... and titled QoS Maps. Its page class is rz, loaded
 * by name on first construction.
 */
package app.device;

public class QosMapsTab
  extends FeatureTab
{
    /**
     * Caches the rz Class across all instances.
     */
    static Class baseQosPageClass;
    public QosMapsTab() {
        setItems(
            new MenuItem[] {
                new MenuItem("Device", "400"), 
                new MenuItem("QoS", "1100"), 
                new MenuItem("Maps...", "500"), 
            }
        );
        setTitle("QoS Maps");
        setPageClass(baseQosPageClass==null?baseQosPageClass=loadClass("app.device.rz"):baseQosPageClass);
    }
    static Class loadClass(String className){
      try{ return Class.forName(className); }
      catch(ClassNotFoundException e){ throw new NoClassDefFoundError(e.getMessage()); }
      }
}
