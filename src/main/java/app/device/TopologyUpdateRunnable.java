/*
 * Runs one topology refresh for a Controller. Each of the three fetches catches its own
 * ClusterException, so a failed fetch leaves null for that item without stopping the rest. An
 * UpdateTask then runs on the Swing thread, and Controller.applyData receives whatever was
 * fetched.
 */
package app.device;

import javax.swing.SwingUtilities;

// Fetches the cluster, speed and address data and applies it to the view.
public class TopologyUpdateRunnable implements Runnable {
    private final Controller view;
    
    public TopologyUpdateRunnable(Controller view) {
        this.view = view;
    }
    
	public void run() {
		ClusterData clusterData = null;
		IpAddresses ipAddresses = null;
		ActualSpeedData speedData = null;
		
        
        try {
            clusterData = (ClusterData) view.clusterClient.fetchValue("clusterdata");
        } catch ( ClusterException cx ) {
            Controller.logger.info("TopologyView: Error while getting [clusterdata] - " + 
                cx.getMessage() );
        }
        
        try {
            speedData = Controller.getSpeedData(view, true);
        } catch ( ClusterException cx ) {
            Controller.logger.info("TopologyView: Error while getting [actualspeeddata] - " + 
                cx );
        }
        
		// IP addresses are fetched only when the view's IPAddr option is on; otherwise applyData
		// receives null for them.
		if ( Controller.getViewOptions(view).isEnabled("IPAddr") )
        {   
            try {
                ipAddresses = (IpAddresses) view.clusterClient.fetchValue("ipaddresses");
            } catch ( ClusterException cx ) {
                Controller.logger.info("TopologyView: Error while getting [ipaddresses] - " + 
                    cx.getMessage() );
            }
        }
        try
        {
			// invokeAndWait blocks this thread until UpdateTask has run on the Swing event thread,
			// so applyData below always follows it; an interrupt or an exception raised inside
			// UpdateTask is only logged.
			SwingUtilities.invokeAndWait( new UpdateTask( this ));
        } catch( Exception ex )
        {
            Controller.logger.info("TopologyView: Failed to update the topology scroll pane - " + ex.getMessage());
        }

		Controller.applyData(view, clusterData, ipAddresses, speedData);
        
        try {
            // Push for clusterdata is started and stopped immediately; a failure in either call
            // logs the same startPush message.
            view.clusterClient.startPush("clusterdata", view);
            view.clusterClient.stopPush("clusterdata");
        } catch ( ClusterException cx ) {
            Controller.logger.info("TopologyView: Exception occured calling startPush(\"clusterdata\")");
        }
	}

	public static Controller getView(TopologyUpdateRunnable u1) {
		return u1.view;
	}
}
