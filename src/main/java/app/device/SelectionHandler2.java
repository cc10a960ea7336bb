package app.device;

import javax.swing.JComponent;

/**
 * Builds the entries a menu builder leaves to it: onSelect for menus, onDeselect for the tool bar.
 */
public interface SelectionHandler2
{
    public void onSelect(MenuNode2 item, JComponent menu);

    public void onDeselect(MenuNode2 item, JComponent menu);
}
