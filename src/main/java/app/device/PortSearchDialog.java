package app.device;

/**
 * The Port Search dialog (Port>Port Search...) named by its menu item as its handler.
 * The dialog itself belongs to its feature.
 */
public class PortSearchDialog
{
}
