package app.device;

public class PortSecurityMenu extends FeatureTab {
    static Class veClass;

    public PortSecurityMenu() {
        MenuItem[] menuItemArray = new MenuItem[]{new MenuItem("Port Security...", "300")};
        this.setItems(menuItemArray);
        this.setTitle("Port Security");
        // The page class is loaded once and cached; a missing class fails construction with
        // NoClassDefFoundError.
        this.setPageClass(veClass == null ? (veClass = PortSecurityMenu.loadClass("x.ve")) : veClass);
    }

    static Class loadClass(String string) {
        try {
            return Class.forName(string);
        }
        catch (ClassNotFoundException classNotFoundException) {
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
    }
}
