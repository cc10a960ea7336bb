package app.device;

/**
 * An item set that a device adds to its menus (AbstractSwitchPanel). No item of the tree names
 * its entries, so it starts empty.
 */
public class DefaultMenuItems extends AbstractMenuItems
{
}
