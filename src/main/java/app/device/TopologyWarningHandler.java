package app.device;

public final class TopologyWarningHandler
  implements MenuHandler
{
  AppContext context;
  boolean inWarning;
  
  public TopologyWarningHandler(AppContext context)
  {
    this.context = context;
  }
  
  public void prepare(String command)
  {
    // inWarning is true only while show runs, so isActive reports the command disabled during
    // that call.
    inWarning = true;
    context.getNotifier().show("Warning", "This command is only applicable when the topology view is open.");
    
    inWarning = false;
  }
  
  /**
   * No request is built, so this command never acts beyond showing the warning.
   */
  public ActionRequest launch(String command)
  {
    return null;
  }
  
  public boolean isActive(String command)
  {
    return inWarning;
  }
  
  public void setLabel(String key, String value) {}
}
