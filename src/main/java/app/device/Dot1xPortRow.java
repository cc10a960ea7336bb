/*
 * Stores port name, port control, auth status, enabled state and multiple-hosts text as the five
 * values of a RowData, read and written by position 0 to 4.
 */
package app.device;

/** One port of the 802.1X port tab. */
class Dot1xPortRow
  extends RowData
{
  private Dot1xPortRow(String portName, String portControl, String authStatus, String enabledState, String multipleHosts)
  {
    super(new String[] { portName, portControl, authStatus, enabledState, multipleHosts }, new int[] { 0 });
  }
  

  public String getPortName()
  {
    return (String)getValue(0);
  }
  
  public String getPortControl() {
    return (String)getValue(1);
  }
  public void setPortControl(String value) {
    setValue(1, value);
  }
  public String getAuthStatus() {
    return (String)getValue(2);
  }
  public String getEnabledState() {
    return (String)getValue(3);
  }
  
  /**
   * A port whose control value is "Authorized" always gets "Disabled"; any other port takes the
   * given value.
   */
  public void updateEnabledState(String value) {
    if (getValue(1).equals("Authorized")) {
      setValue(3, "Disabled");
    } else {
      setValue(3, value);
    }
  }
  public String getMultipleHosts() {
    return (String)getValue(4);
  }
  

  public String toString()
  {
    // Joins the five values with single spaces, for example "p1 Auto Authorized Enabled N/A".
    return getPortName() + " " + 
      getPortControl() + " " + 
      getAuthStatus() + " " + 
      getEnabledState() + " " + 
      getMultipleHosts();
  }
  
  // Lets other classes of the package reach the private constructor
  Dot1xPortRow(String portName, String portControl, String authStatus, String enabledState, String multipleHosts, TagMarker marker)
  {
    this(portName, portControl, authStatus, enabledState, multipleHosts);
  }
}
