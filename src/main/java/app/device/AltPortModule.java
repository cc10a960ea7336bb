package app.device;

public class AltPortModule extends Module
{
    public AltPortModule(String numStr, int number, Device d)
    {
        super(numStr, number, d);

        // Create the alternate physical ports
        int length = 2;
        // The loop runs only for i = 1, so this module gets a single AltPort, numbered 1.
        for (int i = 1; i < length; i++)
        {
            addPort(new AltPort(d, number, i));
        }
    }

    /**
      * Get the cached component stored as the interface view of this module 
      * for the chassis view. If the component is not cached, an
      * SmLrModulePanel is created and cached.
      * @param view The ChassisView for which the interface is to be fetched.
      * @return An Component that represents this module in the given view.
      */
    public BaseComponent getInterface(ChassisView view)
    {
        // Keeps one panel per view, so repeated calls return the same component.
        BaseComponent panel = (BaseComponent)viewCache.get(view);
        if (panel == null)
        {
            panel = new SmLrModulePanel(this, view);
            viewCache.put(view, panel);
        }
        return panel;
    }
}
