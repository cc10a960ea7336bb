package app.device;

/**
 * A cluster adapter: reads a new result when its entry queue asks; null when the read failed.
 */
public interface ClusterSource
{
	ClusterResult fetch();
}
