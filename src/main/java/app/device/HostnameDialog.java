/*
 * Dialog for changing the device host name. Edits pass through validateHostName on each cell
 * update and in validateInput. On save, the device's PortStatusLookup checks the name again; the
 * dialog then waits 15 seconds and drops the cached cluster and stack data so that they are
 * fetched anew.
 */
package app.device;

public class HostnameDialog extends AbstractConfigPanel
{
  private static Logger logger = Logger.forLevel(2);

  public void resetLogger()
  {
    logger = Logger.forLevel(2);
  }
  public void refreshLogger()
  {
    logger = Logger.forLevel(2);
  }

  protected StringTextCell hostNameField;

  /**
   * Sets the help id and wires the field, which takes up to 32 characters and uses this panel as
   * its sizer, state handler and layout manager.
   */
  protected void buildComponents()
  {
    setHelpId("chngnmdg");
    hostNameField = new StringTextCell("New Host Name", 32);
    addComponent(hostNameField);
    hostNameField.setInvalidChars(" +?");
    hostNameField.applyValue("+?");
    hostNameField.setSizer(this);
    hostNameField.setStateHandler(this);
    hostNameField.setLayoutManager(this);
  }

  /**
   * Only the host name field is handled here; any other component saves with true. A non-empty
   * explanation from the validator aborts the save and shows that text as an error.
   */
  public boolean onSequenceSave(BaseComponent2 component) throws Exception
  {
    if (component == hostNameField)
    {
      Device baseDevice = (Device) getDevice();
      baseDevice.getHostName();
      PortStatusLookup validator = (PortStatusLookup) baseDevice.lookupImplementation( (hostValidatorClass==null?(hostValidatorClass=loadClass("app.device.PortStatusLookup")) : hostValidatorClass), (Object) this);
      String errorExplanation = validator.lookup(hostNameField.getText());
      if (errorExplanation.length() > 0)
      {
        logger.debug("Hostname: " + errorExplanation);
        this.showError(errorExplanation);
        return false;
      }

      hostNameField.setStatus(true, null);

      //Sleep for 15 seconds while we wait for device to finish its work
      setStatus(1, "Waiting for the hostname configuration to propagate (15 secs.)...");

      try
      {
        // Blocks the calling thread for the full 15 seconds; an interrupt only ends the wait
        // early.
        Thread.sleep(15000);
      }
      catch (InterruptedException ex)
      {
      }

      setStatus(0, "");

      // Invalidating first means the following get rebuilds the cluster data; any failure from
      // that get is ignored.
      context.getServices().invalidate("clusterdata");
      context.getServices().invalidate("stackdata");
      ClusterData clusterData = null;
      try
      {
        clusterData = (ClusterData) context.getServices().get("clusterdata");
      }
      catch (Exception ex)
      {
      }
    }
    return true;
  }

  public void onCellUpdated(BaseComponent2 component)
  {
    if (component == this.hostNameField)
    {
      validateHostName();
    }
  }

  public boolean validateInput()
  {
    // The non-short-circuit & with true leaves the result equal to validateHostName.
    return true & validateHostName();
  }

  /**
   * Checks run in order and the first failure sets the field error: a commander name over 28
   * characters, any name over 31, a backslash, or a space without surrounding quotes. For example,
   * my switch fails, while the same text wrapped in double quotes passes.
   */
  protected boolean validateHostName()
  {
    if ((((Device)getDevice()).isCommander()) && (hostNameField.getOriginalValue().length() > 28))
    {
      hostNameField.setError(true, "Host name for commander is limited to 28 characters");
      return false;
    }

    if (hostNameField.getOriginalValue().length() > 31)
    {
      hostNameField.setError(true, "Host name for member is limited to 31 characters");
      return false;
    }

    if (hostNameField.getOriginalValue().indexOf("\\") != -1)
    {
      hostNameField.setError(true, "Host name cannot contain \"\\\" characters");
      return false;
    }

    if ((hostNameField.getOriginalValue().indexOf(" ") != -1)
        && (!hostNameField.getOriginalValue().startsWith("\"")
        || !hostNameField.getOriginalValue().endsWith("\"")))
    {
      hostNameField.setError(true, "Host name with blank space must be specified within quotes.");
      return false;
    }
    return true;
  }

  static Class hostValidatorClass;
  static Class loadClass(String s)
  {
    try
    {
      return Class.forName(s);
    }
    catch (ClassNotFoundException classnotfoundexception)
    {
      throw new NoClassDefFoundError(classnotfoundexception.getMessage());
    }
  }

}
