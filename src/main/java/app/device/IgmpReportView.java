package app.device;

/**
 * The IGMP report view (Reports>Multicast>IGMP Report...) named by its menu item as its handler.
 * The dialog itself belongs to its feature.
 */
public class IgmpReportView
{
}
