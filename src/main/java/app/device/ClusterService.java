package app.device;

/**
 * The cluster service: the named adapters, their polling and listeners. Area CLUS writes its
 * members; AppContext only hands it out.
 */
public class ClusterService
{
}
