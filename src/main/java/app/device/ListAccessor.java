/*
 * Index-based read and write of items plus an emptiness check, on top of ConfigItem.
 */
package app.device;

public interface ListAccessor extends ConfigItem
{
	// --- List Methods ---
	public abstract Object get(int index);
	public abstract void set(int index, Object value);
	public abstract boolean isEmpty();
}
