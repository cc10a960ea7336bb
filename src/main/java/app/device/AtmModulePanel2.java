/*
 * Builds a panel titled with the module name plus " ATM SM-LR" and places each of the module's
 * ports in one row at y 0, starting at x 110.
 */
package app.device;

public class AtmModulePanel2
  extends LabelPanel2
{
  public AtmModulePanel2(Module module, ChassisView view)
  {
    super(module, view);
    layoutX = 110;
    layoutY = 0;
    title = new StringBuffer().append(module.getName()).append(" ATM SM-LR").toString();
    components = new BaseComponent[module.getPortCount()];
    for (int index = 0; index < module.getPortCount(); index++)
    {
      components[index] = module.getPort(index).findInterface(view);
      components[index].setBounds(layoutX, layoutY, components[index].width, components[index].height + 6);
      // The next port starts after this one's width plus portGap.
      layoutX = (layoutX + components[index].width + portGap);
      components[index].setBackground(backgroundColor);
      add(components[index]);
    }
  }
}
