/*
 * Final panel with an empty constructor and no behavior of its own.
 */
package app.device;

public final class DefaultDialog extends PanelBase
{

	public DefaultDialog()
	{
	}
}
