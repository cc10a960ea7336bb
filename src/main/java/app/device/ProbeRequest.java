package app.device;

/**
 * A request given to a ProbeSource.
 */
public class ProbeRequest
{
}
