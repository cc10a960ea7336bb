package app.device;

/**
 * Told of each new result of a cluster adapter it listens to (see EntryQueue).
 */
public interface DataObserver
{
	void update(ClusterResult result);
}
