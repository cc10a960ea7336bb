/*
 * Menu entry titled Port Security, placed under Port, Port Security.... Its page class is the
 * abstract ve panel, loaded by name once and cached in featureTabBClass.
 */
package app.device;

public class vc
    extends FeatureTab {
    static Class featureTabBClass;
	
    public vc() {
        setItems(
            new MenuItem[] {
                new MenuItem("Port", "500"), 
                new MenuItem("Port Security...", "300"), 
            }
        );
        setTitle("Port Security");
        setPageClass(featureTabBClass==null?featureTabBClass=loadClass("app.device.ve"):featureTabBClass);
    }
    static Class loadClass(String className){
      try{ return Class.forName(className); }
      catch(ClassNotFoundException e){ throw new NoClassDefFoundError(e.getMessage()); }
      }
}
