package app.device;

/**
 * An item that stands for a menu the context builds itself (MenuBuilder adds the context's menu
 * component in its place).
 */
public abstract class EmbeddedMenu extends MenuItemBase
{
}
