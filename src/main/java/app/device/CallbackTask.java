package app.device;

import javax.swing.SwingUtilities;

/**
 * Receives a result from a background task and hands it over to the
 * event dispatch thread.
 */
class CallbackTask implements ResultListener, Runnable
{
  private boolean pending;
  private BaseComponent2 target;
  private BasePage model;
  private final TaskRunner owner;
  
  CallbackTask(TaskRunner runner, BaseComponent2 page, BasePage model)
  {
    this.owner = runner;
    this.target = page;
    this.model = model;
  }
  
  /**
   * May run off the event dispatch thread. Only the pending flag is kept and result is not used.
   */
  public void onResult(boolean newPending, Object result)
  {
    pending = newPending;
    SwingUtilities.invokeLater(this);
  }
  
  /**
   * Runs on the event dispatch thread, then finishes the runner with default values.
   */
  public void run()
  {
    TaskRunner.runTask(owner, pending, target, model);
    owner.finish(false, false, TaskRunner.defaultResult);
  }
}
