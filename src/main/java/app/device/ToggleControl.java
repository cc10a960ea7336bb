/*
 * Contract for a control that can be reset, hidden, placed, activated and queried for visibility.
 */
package app.device;

public interface ToggleControl {
    public void reset();
    public void hide();
    public void setRect(int x, int y, int width, int height);
    public void setActive(boolean active);
    boolean isVisible();
}
