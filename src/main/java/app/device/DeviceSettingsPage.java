/*
 * Tab page for the device-wide 802.1X timers, retry count and reauthentication switch.
 * Dot1xContainerPage fills it through setValues after reading the device. Cell listeners keep the
 * reauth period field and the "Set Defaults" button in step with edits. onSequenceSave sends the
 * values through the Dot1xSettings implementation of the container's owner. buildComponents must
 * run before setValues or resetDefaults, since it creates the fields they write.
 */
package app.device;

class DeviceSettingsPage
  extends BasePage
{
  private LabeledButton defaultsButton;
  private LongTextCell quietPeriodField;
  private LongTextCell txPeriodField;
  private LongTextCell maxRequestsField;
  private ComboField reauthChoice;
  private LongTextCell reauthPeriodField;
  private FieldGroup panel;
  static Class dot1xSettingsClass;
  private final Dot1xContainerPage parentPage;
  
  public DeviceSettingsPage(Dot1xContainerPage parent, AppContext appContext)
  {
    super(appContext);
    
    parentPage = parent;
    defaultsButton = null;
    quietPeriodField = null;
    txPeriodField = null;
    maxRequestsField = null;
    reauthChoice = null;
    reauthPeriodField = null;
    panel = null;
  }
  

  public void buildComponents()
  {
    setTitle("Device Settings");
    
    defaultsButton = new LabeledButton("Set Defaults");
    // Each numeric cell gets its label, the value resetDefaults also writes, and the range named
    // in the label.
    quietPeriodField = new LongTextCell("Quiet Period (Secs): [0 - 65535]", 60L, 0L, 65535L);
    
    txPeriodField = new LongTextCell("Transmission Period (Secs): [1 - 65535]", 30L, 1L, 65535L);
    
    maxRequestsField = new LongTextCell("Max Requests: [1 - 10]", 2L, 1L, 10L);
    
    reauthChoice = new ComboField("Enable Reauthentication:", new String[] { "Enable", "Disable" });
    
    // The upper bound 4294967295 is beyond the int range, so it is parsed into a long.
    reauthPeriodField = new LongTextCell("Reauthentication Period (Secs): [1 - 4294967295]", 3600L, 1L, Long.parseLong("4294967295"));
    
    panel = new FieldGroup(2);
    
    panel.add(quietPeriodField);
    panel.add(txPeriodField);
    panel.add(maxRequestsField);
    panel.add(reauthChoice);
    panel.add(reauthPeriodField);
    
    addComponent(panel);
    addComponent(defaultsButton);
    
    defaultsButton.setAlignment(3);
    
    reauthChoice.addCellListener(this);
    defaultsButton.addCellListener(this);
    quietPeriodField.addCellListener(this);
    txPeriodField.addCellListener(this);
    maxRequestsField.addCellListener(this);
    reauthPeriodField.addCellListener(this);
  }
  
  /**
   * Called by Dot1xContainerPage.onSequenceLoad; reauth must be "Enable" or "Disable", the two
   * combo items.
   */
  public void setValues(long quietPeriod, long txPeriod, long maxRequests, long reauthPeriod, String reauth) {
    quietPeriodField.setValue(quietPeriod);
    txPeriodField.setValue(txPeriod);
    maxRequestsField.setValue(maxRequests);
    reauthPeriodField.setValue(reauthPeriod);
    reauthChoice.setSelectedItem((Object) reauth);
  }
  


  /**
   * Writes the same values that onSequenceSave compares against when it decides on a single
   * setDefaultConfig call.
   */
  void resetDefaults()
  {
    quietPeriodField.setText("60");
    txPeriodField.setText("30");
    maxRequestsField.setText("2");
    reauthPeriodField.setText("3600");
    reauthChoice.selectValue("Disable");
  }
  
  public void onCellAdded(BaseComponent2 component)
  {
    if (component.equals(defaultsButton)) {
      resetDefaults();
    }
    else if (component.equals(reauthChoice)) {
      // The reauth period field is editable only while reauthentication is set to "Enable".
      reauthPeriodField.setEnabled(((String)reauthChoice.getSelectedValue()).equals("Enable"));
    }
    
    // The defaults button is only enabled while some value differs from its default
    boolean enable = false;
    try {

      // With every field at 60, 30, 2 and 3600 and the choice at "Disable", the button is
      // disabled; changing the quiet period to 90 enables it.
      if ((!((String)reauthChoice.getSelectedValue()).equals("Disable")) || (quietPeriodField.getOriginalValue().longValue() != 60L) || (txPeriodField.getOriginalValue().longValue() != 30L) || (maxRequestsField.getOriginalValue().longValue() != 2L) || (reauthPeriodField.getOriginalValue().longValue() != 3600L))
      {
        enable = true;
      }
    }
    catch (Exception e) {
      // A value that cannot be read, such as an original value of null, also enables the button.
      enable = true;
    }
    defaultsButton.setEnabled(enable);
  }
  
  public void onSequenceLoad(BaseComponent2 component)
    throws ValidationException
  {}
  
  public boolean onSequenceSave(BaseComponent2 component)
    throws Exception
  {
    Dot1xSettings globalsImpl = (Dot1xSettings)Dot1xContainerPage.getOwner(parentPage).getDevice().lookupImplementation(dot1xSettingsClass == null ? (dot1xSettingsClass = loadClass("app.device.Dot1xSettings")) : dot1xSettingsClass, this);
    
    boolean isOk = true;
    String msg = "";
    
    // When every field holds its default, one setDefaultConfig call replaces the individual
    // commands, and its reply is shown on all five fields.
    if ((new Long("60").equals(quietPeriodField.getOriginalValue())) && (new Long("30").equals(txPeriodField.getOriginalValue())) && (new Long("2").equals(maxRequestsField.getOriginalValue())) && (new Long("3600").equals(reauthPeriodField.getOriginalValue())) && (reauthChoice.getSelectedText().equals("Disable")))
    {
      msg = globalsImpl.setDefaultConfig();
      
      isOk &= checkResponse(msg);
      
      quietPeriodField.setStatus(isOk, msg);
      txPeriodField.setStatus(isOk, msg);
      maxRequestsField.setStatus(isOk, msg);
      reauthPeriodField.setStatus(isOk, msg);
      reauthChoice.setStatus(isOk, msg);
    } else {
      // Changed fields are sent one at a time in this order. Once a reply fails checkResponse,
      // isOk stays false and no later field is sent, so a failing tx period leaves max requests,
      // reauth period and the reauth choice unsent.
      if (quietPeriodField.isChanged()) {
        msg = globalsImpl.setQuietPeriod(quietPeriodField.getOriginalValue());
        
        isOk &= checkResponse(msg);
        
        quietPeriodField.setStatus(isOk, msg);
      }
      if ((txPeriodField.isChanged()) && (isOk)) {
        msg = globalsImpl.setTxPeriod(txPeriodField.getOriginalValue().longValue());
        
        isOk &= checkResponse(msg);
        
        txPeriodField.setStatus(isOk, msg);
      }
      if ((maxRequestsField.isChanged()) && (isOk)) {
        msg = globalsImpl.setMaxRequests(maxRequestsField.getOriginalValue());
        
        isOk &= checkResponse(msg);
        
        maxRequestsField.setStatus(isOk, msg);
      }
      if ((reauthPeriodField.isChanged()) && (isOk)) {
        msg = globalsImpl.setReauthPeriod(reauthPeriodField.getOriginalValue());
        
        isOk &= checkResponse(msg);
        
        reauthPeriodField.setStatus(isOk, msg);
      }
      if ((reauthChoice.isChanged()) && (isOk)) {
        // Sends the boolean form of the choice: true only for "Enable".
        msg = globalsImpl.setReauthentication(reauthChoice.getSelectedText().equals("Enable"));
        
        isOk &= checkResponse(msg);
        
        reauthChoice.setStatus(isOk, msg);
      }
    }
    
    return isOk;
  }
  
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage()); }
  }
}
