package app.device;

import java.util.List;

/**
 * The stacks of the network, as registered under "stack" in the cluster service.
 */
public interface ClusterStackService
{
	/** The physical members of the named stack. */
	List queryList(String stackName) throws ClusterException;

	/** The names of the physical members of the named stack. */
	List queryListByName(String stackName) throws ClusterException;
}
