/*
 * On the selector's list, sets the highlight to red and, only when something is selected, logs a
 * trace line and commits the selection.
 */
package app.device;

import java.awt.Color;

class ColorResetTask implements Runnable
{
  private final InterfaceSelector owner;
  
  ColorResetTask(InterfaceSelector interfaceSelector)
  {
    owner = interfaceSelector;
  }
  
  public void run()
  {
    InterfaceSelector.getList(owner).setHighlight(Color.red);
    if (InterfaceSelector.getList(owner).hasSelection())
    {
      Diagnostics.log.trace("WDInterfaceSelector: valueChanged()");
      InterfaceSelector.getList(owner).commitSelection();
    }
  }
}
