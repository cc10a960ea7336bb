/*
 * Module that starts with a single ModuleUplinkPortAlt numbered -1 in its own slot, and creates
 * one UplinkModuleAltView per chassis view on first request, reusing it afterwards.
 */
package app.device;

public class UplinkModuleAlt extends Module {
  public UplinkModuleAlt(String name, int slotNum, Device device) {
    super(name, slotNum, device);
    addPort(new ModuleUplinkPortAlt(device, slotNum, -1));
  }

  public BaseComponent getPortView(ChassisView chassis) {
    // Cached per chassis view
    BaseComponent cview = (BaseComponent) views.get(chassis);
    if (cview == null) {
      cview = new UplinkModuleAltView(this, chassis);
      views.put(chassis, cview);
    }
    return cview;
  }
}
