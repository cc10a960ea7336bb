/*
 * A module that holds one ModulePort, numbered 1 in this module's slot, and is drawn through an
 * MmFiberModulePanel cached per view.
 */
package app.device;

public class ModularStack extends Module
{
    public ModularStack(String desc, int number, Device d)
    {
        super(desc, number, d);
        ModulePort mp;

        // The loop runs only once, for i = 1.
        for (int i = 1; i < 2; i++)
        {
            mp = new ModulePort(d, number, i);
            addPort(mp);
        }
    }

   
    public BaseComponent getPainter(ChassisView view)
    {
        BaseComponent jc = (BaseComponent) painters.get(view);
        if (jc == null)
        {
            jc = new MmFiberModulePanel(this, view);
            painters.put(view, jc);
        }

        return jc;
    }
     
}
