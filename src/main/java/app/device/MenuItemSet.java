/*
 * Anything that supplies a set of menu items through getItems.
 */
package app.device;

import java.util.Set;

public interface MenuItemSet {
    public Set getItems();
}
