package app.device;

public class FddiModule extends AbstractPort
{
    public FddiModule(Device d, int number, int portNo)
    {
        super(d, number, portNo);
        // Uses the number argument, not portNo. For example, number 3 gives "FDDI3".
        description = "FDDI" + number;
    }

    /**
      * Get the cached component stored as the interface view of this port
      * for the chassis view. If the component is not cached, a
      * PortStatusLamp is created and cached before it is returned.
      * @param view The ChassisView for which the interface is to be fetched.
      * @return An Component that represents this port in the given view.
      */
    public BaseComponent findInterface(ViewContext view)
    {
        // Keeps one lamp per view, so repeated calls return the same component.
        BaseComponent panel = (BaseComponent)viewCache.get(view);
        if (panel == null)
        {
            panel  = new PortStatusLamp(this, view);
            viewCache.put(view, panel);
        }
        return panel;
    }
}
