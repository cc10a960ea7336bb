package app.device;

/**
 * Interface for device probes.
 *
 */
public interface ProbeSource
{
	/**
	 * Returns an array of results for each request.
	 */
	ProbeResult[] probe(ProbeRequest request);
}
