/*
 * Feature tab that sets the SNMP help key and shows an SnmpSettingsPage reading its device through
 * this tab.
 */
package app.device;

public class SnmpConfigPanel extends AbstractFeatureTab {

  protected void buildComponents() {
    setHelpKey("snmpdg"); //update help key

    SnmpSettingsPage page = new SnmpSettingsPage(context, this);
    
    setContent(page);
  
  }
}
