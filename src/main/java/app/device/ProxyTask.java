package app.device;

/**
 * Task that hands itself back to its owning controller when run.
 */
public class ProxyTask extends BaseAction {
  private final Controller owner;
  
  public ProxyTask(Controller owner) {
    super();
    this.owner = owner;
  }
  
  /**
   * Does no work itself; the owner's dispatch handles this task.
   */
  public void run() {
    owner.handle(this);
  }



}
