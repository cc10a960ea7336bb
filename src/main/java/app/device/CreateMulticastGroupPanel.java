/*
 * Dialog page that creates a static multicast group. buildComponents lays out a VLAN field, a port
 * chooser and an IP or MAC group field, chosen by device type. onSequenceLoad fills in the VLAN
 * range and port list from the device CLI. validateInput checks each edited field, and
 * onSequenceSave turns the inputs into a MulticastEntry added to the entry store passed in by the
 * caller. buildComponents must run before the load, validate and save callbacks, because they use
 * the fields it creates.
 */
package app.device;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class CreateMulticastGroupPanel extends BasePage implements InputValidator {
   protected ListSelector portSelector;
   private FieldGroup mainPanel;
   /**
    * Table the new entry is appended to on save; it is given by whoever opens this page.
    */
   private AclTarget entryStore;
   private Device device;
   private LongTextCell vlanField;
   private MacAddressCell macField;
   private IpAddressCell ipField;
   /**
    * Points at whichever of ipField or macField was built, so save can read the group address
    * without checking the device type. The field that was not built stays null.
    */
   private StringTextCell groupField;
   private ArrayList savedPorts;
   
  
  /**
   * Static, so refreshLogger and resetLogger reassign it for every instance at once.
   */
  private static Logger logger = Logger.getLogger(2);

   public void refreshLogger() {
      logger = Logger.getLogger(2);
   }


   public void resetLogger() {
      logger = Logger.getLogger(2);
   }

   
   CreateMulticastGroupPanel(AppContext ctx, AclTarget entryStore, Device device) {
      super(ctx);
      this.entryStore = entryStore;
      this.device = device;
   }
   
   public void buildComponents() {
      setTitle("Create Multicast Group");
      setHelpId("igmpngrp");

      mainPanel = new FieldGroup(2);
      addComponent(mainPanel);
      
      portSelector = new ListSelector("Available Ports", "Multicast Group Ports", null, null);
      portSelector.addValidator(this);
      portSelector.setMultiSelect(true);
      
      addComponent(portSelector);
      portSelector.setSequenceListener(this);
      portSelector.setCellListener(this);

      vlanField = new LongTextCell("VLAN[  ]:");
      mainPanel.addField(vlanField);

      // CommonSwitch2 and CommonSwitch6 devices take an IP group address; every other device takes
      // a MAC address.
      if (device instanceof CommonSwitch2 || device instanceof CommonSwitch6){
          ipField = new IpAddressCell("Group IP Address:");
          ipField.addValidator(this);
          mainPanel.addField(ipField);
          groupField = ipField;
      } else {
          macField = new MacAddressCell("Group Mac Address:");
          macField.addValidator(this);
          mainPanel.addField(macField);
          groupField = macField;
      }
   }

   public void onSequenceLoad(BaseComponent2 component) throws ValidationException {
      final CliBase cli = device.getCli();
      final String switchId = device.getSwitchId();

      try{
         // For example, a max VLAN of "1005" gives the label "VLAN[1-1005]:" and the range 1 to
         // 1005. If this read fails, the label keeps its placeholder and an error is shown, but
         // the port list below still loads.
         String maxVlan = cli.getMaxVlan(switchId);
         logger.debug("The max vlan is: " + maxVlan);
         vlanField.setLabel("VLAN[1-" + maxVlan + "]:");
         vlanField.setRange(1L, Integer.parseInt(maxVlan));
      }catch(ConfigException3 x) {
         showError("Could not determine VLAN Range: " + x.getMessage(), vlanField);
      }

      final String[] ports = cli.getPortList(switchId);
      final List lports = new Vector(ports.length);

      // Copies each port name into a Vector for the selector. The selection is then cleared, so
      // the page starts with no ports chosen.
      for (int i=0; i < ports.length; i++) {
         lports.add(ports[i].toString());
      }

      portSelector.setItems(lports);
      portSelector.setSelectedItems((List)null);
      portSelector.setStatus(true, null);

      // Snapshot of the device's current group ports, taken at load time.
      savedPorts = new ArrayList(Arrays.asList(device.getCli().getGroupPorts(device.getSwitchId())));


   }

   public boolean onSequenceSave(BaseComponent2 component) {
      String ports = "";
      List selection = portSelector.getSelected();

      // Builds a comma list with each port tagged "(static)". For example, Gi0/1 and Gi0/2 become
      // "Gi0/1(static),Gi0/2(static)" once the trailing comma is cut below.
      for(int i=0; i<selection.size(); i++){
         ports += (String)selection.get(i) + "(static),";
      }

      // The guard keeps substring from failing when nothing is selected; in that case ports stays
      // empty.
      if (ports.length() > 0) {
         ports = ports.substring(0, ports.length()-1);
      }
      // The join type is fixed to "USER". The address comes from groupField, so it is the IP or
      // MAC text depending on the device.
      MulticastEntry entry = new MulticastEntry(vlanField.getText(), groupField.getText(), "USER", ports);
      entryStore.addEntry(entry);
      // Clears the status markers on all three inputs after the entry is stored.
      vlanField.setStatus(true, null);
      groupField.setStatus(true, null);
      portSelector.setStatus(true, null);

      return true;
   }

   public void validateInput(FormComponent changedField) {
      if (changedField == macField) {
         final String mac = macField.getText();

         // setError gets true when the text starts with none of the eight prefixes 0100.5e0 to
         // 0100.5e7. For example, "0100.5e12.3456" passes and "0100.5e80.0001" fails.
         macField.setError(isInvalidGroupMac(mac), "Valid group MAC Address should start with 0100.5e0 - 0100.5e7");

      } else if (changedField == ipField) {
         final String ipAddress = ipField.getAddress();
         // The multicast-range check runs first and returns early. An address outside that range
         // therefore gets the range message, never the reserved-range one.
         if (!isMulticastGroupRange( ipAddress ))
         {
            ipField.setError(true, "Invalid IP Multicast Group Address. Valid range is 224.0.1.0 - 239.255.255.255");
            return;
         }
         if (isReservedGroupRange(ipAddress))
         {
            ipField.setError(true, "Illegal IP Multicast Group Address. The address range 224.0.0.0 - 224.0.0.255 is reserved");
            return;
         }
         // The error is cleared only when both checks pass.
         ipField.setError(false, null);
      } else if (changedField == portSelector) {
         // An empty port selection marks the selector as in error.
         portSelector.setError(portSelector.isSelectionEmpty(), "No ports selected");
      }


   }

   /**
    * startsWith is case-sensitive, so an upper-case "0100.5E0..." counts as invalid.
    */
   public boolean isInvalidGroupMac(String mac)
   {
      return (!mac.startsWith("0100.5e0")
            && !mac.startsWith("0100.5e1")
            && !mac.startsWith("0100.5e2")
            && !mac.startsWith("0100.5e3")
            && !mac.startsWith("0100.5e4")
            && !mac.startsWith("0100.5e5")
            && !mac.startsWith("0100.5e6")
            && !mac.startsWith("0100.5e7"));
   }

   public boolean isMulticastGroupRange(String ip){
      boolean result;
      // The result comes from IpRangeMatcher with this rule table; validateInput treats false as
      // outside the multicast range.
      result = IpRangeMatcher.matches(ip, new int[] {
           1,  224, 239,
            });
      return result;

   }

   public boolean isReservedGroupRange(String ip){
      boolean result;
      // validateInput treats a match against this table as the reserved block and rejects the
      // address.
      result = IpRangeMatcher.matches(ip, new int[] {
           1,    224, 224,
           2,      0,   0,
           3,      0,   0
      });
      return result;

   }

}
