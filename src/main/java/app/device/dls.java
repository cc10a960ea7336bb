package app.device;

/**
 * Something that can be selected through SelectionManager (topology nodes and links).
 */
public interface dls
{
	void setSelected(boolean selected);
}
