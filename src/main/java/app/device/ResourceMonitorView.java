package app.device;

/**
 * The Resource Monitor view (Reports>Resource Monitor...) named by its menu item as its handler.
 * The dialog itself belongs to its feature.
 */
public class ResourceMonitorView
{
}
