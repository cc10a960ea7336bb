package app.device;

public class ExtraPortModule extends Module
{
    public ExtraPortModule(String str, int number, Device d)
    {
        super(str, number, d);
        
        // Create the alternate physical ports
        int length = 3;
        // The loop runs for i = 1 and 2, so this module gets two ports numbered 1 and 2. The limit
        // 3 is one past the last.
        for (int i = 1; i < length; i++)
        {
            addPort(new FastEthernetInterface(d, number, i));
        }
    }

    /**
      * Get the cached component stored as the interface view of this module 
      * for the chassis view. If the component is not cached, a
      * SpacedGroupPanel is created and cached.
      * @param view The ChassisView for which the interface is to be fetched.
      * @return An Component that represents this module in the given view.
      */
    public BaseComponent getInterface(ChassisView view)
    {
        // Keeps one panel per view, so repeated calls return the same component.
        BaseComponent panel = (BaseComponent)viewCache.get(view);
        if (panel == null)
        {
            panel = new SpacedGroupPanel(this, view);
            viewCache.put(view, panel);
        }
        return panel;
    }

}
