/*
 * Module that starts with a single ModuleUplinkPort numbered -1 in its own slot, and creates one
 * UplinkModuleView per chassis view on first request, reusing it afterwards.
 */
package app.device;

public class UplinkModule extends Module 
{
  public UplinkModule(String name, int slotNum, Device device) 
  {
    super(name, slotNum, device);

    addPort(new ModuleUplinkPort(device, slotNum, -1));
  }

  public BaseComponent getPortView(ChassisView chassis) 
  {
    // Cached per chassis view
    BaseComponent cview = (BaseComponent) views.get(chassis);
    if (cview == null) 
    {
      cview = new UplinkModuleView(this, chassis);
      views.put(chassis, cview);
    }
    return cview;
  }
}
