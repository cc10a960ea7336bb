package app.device;

/** Applies a visibility change on the event dispatch thread. */
class VisibilityTask implements Runnable
{
  private BaseComponent2 target;
  private boolean on;

  VisibilityTask(BaseComponent2 target, boolean on)
  {
    this.target = target;
    this.on = on;
  }

  public void run()
  {
    target.applyVisible(on);
  }
}
