/*
 * Submenu base whose isEnabled always returns true.
 */
package app.device;

public abstract class AbstractMenuGroup extends SubmenuBase {
    public boolean isEnabled() {
        return true;
    }
}
