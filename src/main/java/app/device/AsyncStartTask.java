package app.device;

/** Loads a component off the event dispatch thread. */
class AsyncStartTask implements Runnable
{
  private BaseComponent2 target;

  AsyncStartTask(BaseComponent2 target)
  {
    this.target = target;
  }

  public void run()
  {
    target.onLoad();
  }
}
