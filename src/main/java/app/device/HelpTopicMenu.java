package app.device;

/**
 * A help item that opens a fixed help topic through the help handler.
 */
public abstract class HelpTopicMenu extends MenuItemBase
{
}
