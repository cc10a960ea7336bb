package app.device;

/**
 * The QoS graphs view (Reports>QoS Graphs...) named by its menu item as its handler.
 * The dialog itself belongs to its feature.
 */
public class QosGraphsView
{
}
