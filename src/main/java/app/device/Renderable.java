package app.device;

/**
 * A drawn object of the topology that can be selected, such as a link.
 */
public interface Renderable
{
    void setSelected(boolean selected);
}
