/*
 * Declares one no-argument refresh method for implementers to define.
 */
package app.device;

public interface Refreshable
{
	void refresh();
}
