package app.device;

import com.cisco.cpnm.boot.external.BootApp;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The context CMS creates: AppContext plus the cluster manager's own parts (user notifier,
 * toolbar, cluster cache) and the switch's first answer (connected / online).
 */
public class ClusterManagerApp extends AppContext implements TopologyView
{
	private ToolbarManager toolbarManager;
	private ClusterCache clusterCache;
	private boolean batchMode;
	/** HTTP status of the first request to the switch; -1 when it did not answer, 0 before. */
	private int status;

	public ClusterManagerApp(BootApp app)
	{
		super(app);
		setImageLoader(new ImageLoader("/images/"));
		clusterService = new ClusterService();
		setEnabled(true);
	}

	/**
	 * Asks the switch once for "show version"; the answer settles isOnline and isConnected.
	 */
	private synchronized int probe()
	{
		if(status == 0)
		{
			try
			{
				URL url = new URL(getCodeBase(), "/exec/show/version/CR");
				HttpURLConnection conn = (HttpURLConnection)url.openConnection();
				conn.setConnectTimeout(30000);
				conn.setReadTimeout(30000);
				status = conn.getResponseCode();
				conn.disconnect();
			}
			catch(IOException e)
			{
				log.error("CMS: no answer from " + getCodeBase() + " - " + e);
				status = -1;
			}
		}
		return status;
	}

	/** False only when the switch refuses this user (401/403): the access-denied path. */
	public boolean isConnected()
	{
		int code = probe();
		return code != HttpURLConnection.HTTP_UNAUTHORIZED && code != HttpURLConnection.HTTP_FORBIDDEN;
	}

	/** True when the switch answers at all; otherwise the progress bar shows the polling state. */
	public boolean isOnline()
	{
		return probe() != -1;
	}

	public void setUserNotifier(UserNotifier notifier)
	{
		setHandler(notifier);
	}

	public UserNotifier getUserNotifier()
	{
		return getHandler();
	}

	public void setToolbarManager(ToolbarManager manager)
	{
		toolbarManager = manager;
	}

	/** The cluster's devices as the "clusterdata" adapter last read them. */
	public Device[] getClusters()
	{
		try
		{
			ClusterData data = (ClusterData)getClusterService().getAdapter("clusterdata");
			if(data != null)
				return (Device[])data.getDevices().toArray(new Device[0]);
		}
		catch(ClusterException e)
		{
			log.error("CMS: clusterdata not available - " + e);
		}
		return new Device[0];
	}

	/** The topology options store, read from the preferences on first use. */
	public synchronized ClusterCache getClusterCache()
	{
		if(clusterCache == null)
		{
			clusterCache = new ClusterCache(this);
			clusterCache.initialize(ClusterFactory.getInstance());
		}
		return clusterCache;
	}

	public boolean isBatchMode()
	{
		return batchMode;
	}

	/** The data source of the open topology window, which takes the topology options applied; null when none is open. */
	public DataSource getDataSource()
	{
		Controller open = Controller.getOpen();
		return open == null ? null : open.getDataSource();
	}
}
