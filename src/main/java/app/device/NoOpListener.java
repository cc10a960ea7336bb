/*
 * Help window listener whose callbacks here all do nothing, except canClose, which always returns
 * true, so closing is never refused.
 */
package app.device;

/**
 * HelpWindowListener whose callbacks do nothing.
 */
public class NoOpListener implements HelpWindowListener
{

	public void onShow(ActionRequest request)
	{
	}

	/**
	 * Always allows closing.
	 */
	public boolean canClose(ActionRequest request)
	{
		return true;
	}

	public void onClose(ActionRequest request)
	{
	}

	public void onActivate(ActionRequest request)
	{
	}

	public void onDeactivate(ActionRequest request)
	{
	}

	public void onSelect(ActionRequest request)
	{
	}

	public void onRemove(ActionRequest request)
	{
	}

}
