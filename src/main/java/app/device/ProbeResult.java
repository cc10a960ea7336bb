package app.device;

/**
 * One result of a ProbeSource's probe.
 */
public class ProbeResult
{
}
