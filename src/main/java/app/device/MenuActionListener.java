/*
 * Swing listener that runs MenuNode2.execute with the stored context each time its menu item
 * fires. MenuBuilder attaches one per created JMenuItem, and a null node makes firing a no-op.
 */
package app.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MenuActionListener implements
    ActionListener
{

    AppContext context;
    MenuNode2 item;

    public MenuActionListener(AppContext context,
            MenuNode2 item)
    {
        this.item = item;
        this.context = context;
    }

    public void actionPerformed(ActionEvent ae)
    {
        if (item == null)
        {
            return;
        }
        item.execute(context);
    }

}
