package app.device;

/**
 * Menu handler that registers refresh listeners when the device changes.
 */
public class DeviceNodeHandler implements MenuHandler
{

    public DeviceNodeHandler(AppContext context)
    {
        this.context = context;
        // The cluster context is fetched once here, and every later listener registration uses it.
        this.registry = context.getClusterContext();
    }

    // ** Helpers
    /**
     * Notification that the device property has changed
     *
     * @param deviceId
     */
    public void prepare(String deviceId)
    {
        // Each call adds a new refresh listener, so repeated device changes register several.
        registerRefreshListener();

        MenuEnablement menus = this.context.getMenuEnablement();
        // The second listener is added only when the menu item named after handlerClass is
        // enabled.
        if (menus.isItemEnabled((handlerClass == null ? (handlerClass = loadClass("app.device.FrontPanelMenuItem")) : handlerClass).getName()))
        {
            registerCloseListener();
        }
    }

    /**
     * Always returns null, and isActive always returns false.
     */
    public ActionRequest launch(String id)
    {
        return null;
    }
    public boolean isActive(String id)
    {
        return false;
    }

    /**
     * Called when a property change is detected
     * @param objectId
     * @param propertyId
     */
    public void setLabel(String objectId, String propertyId)
    {
        // pass
    }

    // ** Configuration handling methods

    protected void registerRefreshListener()
    {
        this.registry.getRefresher().addListener(new ClusterDataRefresher(this));
    }

    protected void registerCloseListener()
    {
        this.registry.getRefresher().addListener(new ClusterLedRefresher(this));
    }
    // ** Class fields
    protected AppContext context;
    protected ClusterContext registry;

    // Class members
    public static Class handlerClass;

    
    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError; it is public, so other classes can
     * call it too.
     */
    public static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
