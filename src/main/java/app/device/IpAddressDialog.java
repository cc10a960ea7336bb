package app.device;

/**
 * The IP Addresses dialog (Administration>IP Addresses...) named by its menu item as its handler.
 * The dialog itself belongs to its feature.
 */
public class IpAddressDialog
{
}
