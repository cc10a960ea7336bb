package app.device;

/**
 * Keeps the toolbar's context; the bar itself is built with the menus (MenuBarBuilder).
 */
public class ToolbarManager
{
	private final AppContext context;

	public ToolbarManager(AppContext context)
	{
		this.context = context;
	}
}
