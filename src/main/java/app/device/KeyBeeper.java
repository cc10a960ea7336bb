/*
 * Key listener that sounds the system beep on each key release; presses and typed keys do nothing.
 */
package app.device;

import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class KeyBeeper
  extends KeyAdapter
{
  public void keyReleased(KeyEvent e)
  {
    Toolkit.getDefaultToolkit().beep();
  }
}
