package app.device;

/**
 * What a front panel part asks of the view it is drawn on: the application's images and
 * resources, the LED data and display mode, and whether the view is fully populated.
 * ChassisView is the full view interface.
 */
public interface ViewContext {
    public AppContext getDataSource();
    public AppContext getResources();
    public LedData    getLedData();
    public int        getViewMode();
    public void       setViewMode(int mode);
    public boolean    isPopulated();
}
