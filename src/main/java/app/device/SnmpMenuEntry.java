/*
 * Builds an "Administration > SNMP..." menu entry, sets its title and binds it to a page class
 * that is resolved by name once and cached in a static field.
 */
package app.device;

/**
 * Menu entry for the SNMP management page under Administration.
 */
public class SnmpMenuEntry extends FeatureTab {
    static Class pageClass;
    
    public SnmpMenuEntry() {
        setItems(new MenuItem[] {
            new MenuItem("Administration", "200"),
            new MenuItem("SNMP...", "200")
        });
        
        setTitle("SNMP Management");

        setPageClass(pageClass == null ? (pageClass = loadClass("app.device.AbstractFeatureTab")) : pageClass);
    }
    
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

}
