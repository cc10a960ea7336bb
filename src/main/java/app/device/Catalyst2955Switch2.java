/*
 * Builds a switch with twelve Ethernet ports and two uplink ports on one fixed module, and caches
 * one renderer per chassis view in the inherited viewCache.
 */
package app.device;

public final class Catalyst2955Switch2 extends CommonSwitch4 
{
  public Catalyst2955Switch2(AppContext context) 
  {
    super(context);
    model = "WS-C2955S-12";
    typeName = "Catalyst 2955S-12";

    Module module = Module.createModule("Fixed", 0, this);

    // Ports 1-12
    for (int i = 1; i < 12; i++) 
    {
      // The body also increments i, so each pass adds two ports: i=1 gives port 1 (priority 0) and
      // port 2 (priority 1), up to i=11 giving ports 11 and 12. getPort(i-1) works because port n
      // sits at index n-1.
      EthernetPort p = new EthernetPort(this, 0, i);
      module.addPort(p);
      module.getPort(i-1).setPriority(0);
      i++;
      p = new EthernetPort(this, 0, i);
      module.addPort(p);
      module.getPort(i-1).setPriority(1);
    }

    // Ports 13-14
    for (int i = 13; i <= 14; i++) 
    {
      // Uplinks 13 and 14 follow at indices 12 and 13.
      UplinkPort p = new UplinkPort(this, 0, i);
      module.addPort(p);
    }
    modules.add(0, module);
  }

  public BaseComponent createRenderer(ChassisView view) 
  {
    BaseComponent pv = (BaseComponent) viewCache.get(view);
    if (pv == null)
    {
      pv = new Catalyst2955View(this, view);
      viewCache.put(view, pv);
    }
    return pv;
  }
}
