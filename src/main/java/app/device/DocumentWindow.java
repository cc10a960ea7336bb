package app.device;

import java.util.List;

/**
 * A window that holds document items (what Print prints); the context remembers the most recent.
 */
public interface DocumentWindow
{
	List getItems();
}
