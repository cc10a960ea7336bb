package app.device;

/**
 * Selects the ports of a link that an operation applies to.
 */
public interface PortFilter
{
}
