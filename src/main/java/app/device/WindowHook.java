package app.device;

/**
 * Asked by a BaseItem before it closes.
 */
public interface WindowHook
{
	boolean allowClose(BaseItem item);
}
