/*
 * Runs once on its own thread: it gets the data source through the owner's context and, if there
 * is one, registers the given cache as a listener on it.
 */
package app.device;

public class PollThread extends Thread {

  private final ClusterCache listener;
  private final TopologyOptions owner;

  public PollThread (TopologyOptions owner, ClusterCache listener) {
    this.owner = owner;
    this.listener = listener;
  }

  /* (non-Javadoc)
   * @see java.lang.Runnable#run()
   */
  public void run () {
    DataSource src = ((TopologyView) TopologyOptions.getContext (owner)).getDataSource();    
    if (src != null) {
      src.register (listener);
    } 
  }

}
