package app.device;

/**
 * Tells whether a menu item (by its class name) is enabled.
 */
public interface MenuEnablement
{
	boolean isItemEnabled(String item);
}
