/*
 * Menu tab listing two child items, whose page class is AclReportsBase. That class is loaded by
 * name once and cached in a static field shared by every instance.
 */
package app.device;

public class AclReportsMenu extends FeatureTab
{
    static Class reportsClass;
    public AclReportsMenu()
    {
        MenuItem[] childItems = new MenuItem[]
        {
            new MenuItem("Reports","700"),
            new MenuItem("ACL Reports...","1200")
        };
        setItems(childItems);
        setTitle("ACL Reports");
        // Only the first construction loads the class; later ones reuse the cached value.
        Class cp = (reportsClass==null? reportsClass = loadClass("app.device.AclReportsBase"): reportsClass);
        setPageClass(cp);
    }

    static Class loadClass(String cname) {
        Class k;
        try {
            k = Class.forName(cname);
        } catch (ClassNotFoundException e) {
            // A missing class becomes an unchecked error, so the constructor declares no checked
            // exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
        return k;
    }

}
