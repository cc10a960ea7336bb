/*
 * Provides a dialog page that creates a new extended IP access control entry or edits an existing
 * one. buildComponents lays out the keyword, source, protocol and destination fields, plus DSCP
 * and time-range fields when the device supports the time-range feature. onSequenceLoad then fills
 * those fields from the entry and from the device's time ranges. Protocol and wildcard changes
 * arrive through onCellAdded, and address checks arrive through visit. The protocol options link
 * calls createCliPage, which builds a TCP or UDP options page holding the same port and flag
 * vectors as this editor. onSequenceSave calls saveAce, which checks the field set against the ACL
 * type, then either adds a new entry to the model or updates the existing one.
 */
package app.device;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class AclExtendedEditor extends BasePage implements 
    SequenceListener, NodeVisitor, CellEventListener, ActionProvider {
  // keyword fields
  protected ComboField keyword = null;
  /**
   * Choices for the keyword combo; the loaded action is selected from these.
   */
  protected String[] keywordChoices = {"permit", "deny"};
  // protocol fields
  protected ComboField protocol = null;
  /**
   * Link that opens the TCP or UDP options page through createCliPage; it is enabled only while
   * the protocol is tcp or udp.
   */
  protected ShowCliLink protocolOptions = null;
  /**
   * Besides filling the combo, this list decides in onSequenceLoad whether a loaded protocol can
   * be selected in it.
   */
  protected String[] protocolChoices = {"ip", "tcp", "udp"};
  // source fields
  protected IpAddressCell sourceAddress = null;
  /**
   * Selecting "any" here disables the source address cell (see onCellAdded).
   */
  protected ComboField sourceWildcard = null;
  // destination fields
  protected IpAddressCell destinationAddress = null;
  /**
   * Selecting "any" here disables the destination address cell.
   */
  protected ComboField destinationWildcard = null;
  // ecn, fragment and fallback dscp value
  protected String defaultValue = "none";
  // dscp fields
  protected ComboField dscp = null;
  // time-range field
  protected ComboField timeRange = null;
  // selected protocol
  protected String selectedProtocol = null;
  // tcp options fields
  public Vector tcpFlags = null;
  /**
   * Source ports for TCP; the same Vector object goes to the options dialog and into the entry
   * through setPortVectors.
   */
  public Vector tcpSourcePorts = null;
  /**
   * Destination ports for TCP, shared with the options dialog and the entry in the same way.
   */
  public Vector tcpDestinationPorts = null;
  // udp options fields
  public Vector udpSourcePorts = null;
  /**
   * UDP destination ports; like the source ports, they are stored into the entry only when its
   * protocol is udp.
   */
  public Vector udpDestinationPorts = null;
  // ace entry
  protected AccessControlEntry aceEntry = null;
  // an instance of AclManager
  protected AclManager aclModel = null;
  // acl type
  protected String aclType = null;
  // feature checker
  protected Device featureChecker = null;
  // field groups
  protected FieldGroup sourceGroup = null;
  /**
   * Field groups are kept as fields so applyHelpIds can attach help ids after they are built.
   */
  protected FieldGroup protocolGroup = null;
  protected FieldGroup destinationGroup = null;
  // cached class of the time range / dscp feature
  static Class timeRangeSourceClass;
  
    /**
     * Constructor
     */ 
    public AclExtendedEditor(AppContext o, AclManager aclModel, 
       AccessControlEntry aceEntry, String aclType, Device featureChecker) { 
       // Only stores its arguments; every field stays null until buildComponents runs.
       // featureChecker must be non-null, because later methods call it without a check.
       super(o);
       // an instance of AclManager 
       this.aclModel = aclModel;
       
       // ace entry
       this.aceEntry = aceEntry;
       
       // acl type
       this.aclType = aclType;
       
       // feature checker
       this.featureChecker = featureChecker;
    }
    
    /** Builds the fields of the editor. */ 
    public void buildComponents() {
      // title and dialog id
      if(aceEntry == null) {
        // A null entry means create mode and a non-null entry means modify mode; saveAce makes the
        // same split.
        setTitle("Create ACE -  Extended");
        setHelpId("aclextdg");
      }
      else {
        setTitle("Modify ACE -  Extended");
        setHelpId("aclexted");
      }
      
      // help page id
      addHelpTopic("aclextdg");
      
      // field group to hold the elements of the editor
      FieldGroup mainGroup = new FieldGroup(false);
      FieldGroup subGroup1 = new FieldGroup(2);
      FieldGroup subGroup2 = new FieldGroup(2);
      mainGroup.add(subGroup1);
      mainGroup.add(subGroup2);
      // Two sub-groups are stacked in the main group: subGroup1 takes keyword, source and DSCP,
      // and subGroup2 takes protocol, destination and time range.
      mainGroup.setTitle("ACL Type: Extended IP");
      
      // add the main group to the content frame
      addContent(mainGroup);

      // keyword
      keyword = new ComboField("Keyword:", 
         keywordChoices);
      // Registering for sequence events lets onSequenceLoad and onSequenceSave run for this page.
      keyword.addSequenceListener((SequenceListener)this);
      subGroup1.add(keyword);
      // Two blank label cells follow the keyword inside subGroup1.
      BaseComponent2 spacer1 = new LabelCell("   ");
      spacer1.setVisibility((byte) 3);
      subGroup1.add(spacer1);
      BaseComponent2 spacer2 = new LabelCell("   ");
      spacer2.setVisibility((byte) 3);
      subGroup1.add(spacer2);

      // source address
      sourceGroup = new FieldGroup(2);
      sourceGroup.setBordered(true);
      // Marked required. The cell reports changes to onCellAdded and is checked by visit, since
      // this page is both its listener and its visitor.
      sourceAddress = new IpAddressCell("Source Address:");
      sourceAddress.setRequired(true);
      sourceAddress.addCellEventListener((CellEventListener)this);
      sourceAddress.addNodeVisitor((NodeVisitor)this);
      sourceGroup.add(sourceAddress);
      // source wildcard
      sourceWildcard = new ComboField("Source Wildcard:", AclKeywords.WILDCARDS);
      sourceWildcard.addNodeVisitor((NodeVisitor)this);
      sourceWildcard.addCellEventListener((CellEventListener)this);
      sourceGroup.add(sourceWildcard);
      sourceGroup.setFillWidth(true);
      subGroup1.add(sourceGroup);

      // protocol and protocol options
      protocolGroup = new FieldGroup(2);
      protocolGroup.setBordered(true);
      protocol = new ComboField("Protocol:", 
         protocolChoices);
      // Protocol changes go to onCellAdded, which records selectedProtocol and toggles the options
      // link.
      protocol.addCellEventListener((CellEventListener)this);
      protocolGroup.add(protocol);
      LabelCell spacer3 = new LabelCell("   ");
      protocolGroup.add(spacer3);
      // This page is passed as the link's action provider, so clicking it calls createCliPage.
      protocolOptions = new ShowCliLink("Protocol options...", this);
      protocolGroup.add(protocolOptions);
      subGroup2.add(protocolGroup);
      protocolGroup.setFillWidth(true);

      // destination address
      destinationGroup = new FieldGroup(2);
      destinationGroup.setBordered(true);
      destinationAddress = new IpAddressCell("Destination Address:");
      destinationAddress.setRequired(true);   
      destinationAddress.addCellEventListener((CellEventListener)this);
      destinationAddress.addNodeVisitor((NodeVisitor)this);
      destinationGroup.add(destinationAddress);
      destinationWildcard = new ComboField("Destination Wildcard:",
         AclKeywords.WILDCARDS);
      destinationWildcard.addCellEventListener((CellEventListener)this);
      destinationWildcard.addNodeVisitor((NodeVisitor)this);
      destinationGroup.add(destinationWildcard);
      destinationGroup.setFillWidth(true);
      subGroup2.add(destinationGroup);
      
      // dscp
      if (featureChecker.supports(timeRangeSourceClass == null ? 
          (timeRangeSourceClass = classForName("app.device.TimeRangeSource")) : timeRangeSourceClass)) 
      {
       // Built only when the device reports the time-range feature; otherwise dscp stays null and
       // saveAce stores "none" for DSCP.
       dscp = new ComboField("DSCP:", AclKeywords.DSCP_VALUES);
       dscp.addCellEventListener((CellEventListener)this);
       dscp.addNodeVisitor((NodeVisitor)this);
       subGroup1.add(dscp);
      }
      
      // time range
      if (featureChecker.supports(timeRangeSourceClass == null ? 
              (timeRangeSourceClass = classForName("app.device.TimeRangeSource")) : timeRangeSourceClass)) 
      {
       // Created without items; onSequenceLoad fills it from the device's time ranges.
       timeRange = new ComboField("Time Range:");
       subGroup2.add(timeRange);
      }
    }
    
    /**
     * Must run after buildComponents. dscp and timeRange are checked for null because they exist
     * only when the feature is supported.
     */
    protected void applyHelpIds() { 
        keyword.setHelpId("aclec1");
        sourceGroup.setHelpId("aclec5");
        protocolGroup.setHelpId("aclec6");
        destinationGroup.setHelpId("aclec8");
        if(dscp != null) dscp.setHelpId("aclec7");
        if(timeRange != null) timeRange.setHelpId("aclec9");
    }
    
    /** Loads the data of the entry into the components. */
    public void onSequenceLoad(BaseComponent2 cev) throws Exception {
      // Same feature check as in buildComponents, so timeRange is non-null here only if
      // buildComponents has already run.
      if (featureChecker.supports(timeRangeSourceClass == null ? 
        (timeRangeSourceClass = classForName("app.device.TimeRangeSource")) : timeRangeSourceClass)) 
      {
       TimeRangeSource source = (TimeRangeSource)featureChecker.getFeature
         (timeRangeSourceClass == null ? (timeRangeSourceClass = 
         classForName("app.device.TimeRangeSource")) : timeRangeSourceClass, this);
       List ranges = source.getTimeRanges();
       // Puts "none" first in the list returned by the source. For example, ranges "a","b" become
       // "none","a","b", so an entry without a time range has an item to select.
       ranges.add(0, "none");
       timeRange.setItems(ranges);
    }
      
      // Edit mode: each field is set only when the entry holds a value, so null parts keep the
      // combo's own default.
      if(aceEntry != null) {
        if(aceEntry.action != null) {
          keyword.setSelectedItem((Object)aceEntry.action);
        }
        
        if(aceEntry.protocol != null) {
          // A protocol outside protocolChoices is not selected in the combo. The options link is
          // enabled only for tcp or udp.
          if(Arrays.asList(protocolChoices).contains(aceEntry.protocol)) {
            protocol.setSelectedItem((Object)aceEntry.protocol);
            if(aceEntry.protocol.equals("tcp")
                 || aceEntry.protocol.equals("udp")) {
               protocolOptions.setEnabled(true);
            }
          }
          
          // Port and flag vectors are taken from the entry whether or not its protocol was in the
          // combo list. The editor then holds the entry's own Vector objects.
          if(aceEntry.protocol.equals("tcp")) {
            if(aceEntry.tcpFlags != null) 
              tcpFlags = aceEntry.tcpFlags;
            if(aceEntry.tcpSourcePorts != null) 
              tcpSourcePorts = aceEntry.tcpSourcePorts;
            if(aceEntry.tcpDestinationPorts != null) 
              tcpDestinationPorts = aceEntry.tcpDestinationPorts;
          } 
          else if(aceEntry.protocol.equals("udp")) {
            if(aceEntry.udpSourcePorts != null) 
              udpSourcePorts = aceEntry.udpSourcePorts;
            if(aceEntry.udpDestinationPorts != null) 
              udpDestinationPorts = aceEntry.udpDestinationPorts;            
          }
        }
        
        if(aceEntry.sourceAddress != null) {
          sourceAddress.setText(aceEntry.sourceAddress);
        }
        
        if(aceEntry.sourceWildcard != null) {
          sourceWildcard.setSelectedItem((Object)aceEntry.sourceWildcard);
        }
        
        if(aceEntry.destinationAddress != null) {
          destinationAddress.setText(aceEntry.destinationAddress);
        }
        
        if(aceEntry.destinationWildcard != null) {
          destinationWildcard.setSelectedItem((Object)aceEntry.destinationWildcard);
        }
        
        // time range field
        if(featureChecker.supports(timeRangeSourceClass == null ? 
          (timeRangeSourceClass = classForName("app.device.TimeRangeSource")) : timeRangeSourceClass)
            && aceEntry.timeRange != null) {
          timeRange.setSelectedItem((Object)aceEntry.timeRange);
        }
        
       // DSCP is restored only under the same feature check that created the dscp combo.
       if(featureChecker.supports(timeRangeSourceClass == null ? 
         (timeRangeSourceClass = classForName("app.device.TimeRangeSource")) : timeRangeSourceClass)
           && aceEntry.dscp != null) {
         setDscpValue(aceEntry.dscp);
       }
      }
      else {
        // New entry: the options link stays disabled until onCellAdded sees tcp or udp chosen.
        protocolOptions.setEnabled(false);
      }
      // an address is entered only for a wildcard other than "any" (once the choices above are in)
      javax.swing.SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          // Calls the wildcard handlers directly, so the address cells get the same enabled state
          // as after a user change.
          onCellAdded(sourceWildcard);
          onCellAdded(destinationWildcard);
        }
      });
    }
    
    /** Saves the user input. */
    public boolean onSequenceSave(BaseComponent2 cev) 
       throws ValidationException {
      // A failed saveAce returns false and leaves the options link status untouched.
      if(saveAce()) {
        // reset the options panel
        protocolOptions.setStatus(true, null);
        return true;
      }
      else return false;
    }
    
    /** Reacts to a changed protocol or wildcard selection. */
    public void onCellAdded(BaseComponent2 cev) {
      // selectedProtocol is assigned only here. createCliPage calls equals on it without a null
      // check, so a protocol event must come before the link is used.
      if(cev == protocol) {
        selectedProtocol = (String)protocol.getSelectedItem();
        if(!(selectedProtocol.equals("tcp") 
            || selectedProtocol.equals("udp"))) {
          protocolOptions.setEnabled(false);
        }
        else {
          protocolOptions.setEnabled(true);
        }
      }
      else if(cev == sourceWildcard) {
        // With "any" the address does not apply. Its status is cleared with an empty message and
        // the cell is disabled; any other wildcard re-enables it.
        if(sourceWildcard.getValue().equals("any")) {
          sourceAddress.setStatus(false, "");
          sourceAddress.setEnabled(false);
        }
        else {
          sourceAddress.setEnabled(true);
        }
      }
      else if(cev == destinationWildcard) {
        if(destinationWildcard.getValue().equals("any")) {
          destinationAddress.setStatus(false, "");
          destinationAddress.setEnabled(false);
        }
        else {
          destinationAddress.setEnabled(true);
        }
      }
    }
    
    /**
     * Removal events need no reaction on this page.
     */
    public void onCellRemoved(BaseComponent2 cev) {
    }
    
    /** Creates the tcp or udp options page for the protocol options link. */
    public BasePage createCliPage(ShowCliLink l) {
      // Stays null for any other link or for a protocol other than tcp or udp, and null is what
      // gets returned.
      BasePage basePage = null;
      if(l == protocolOptions) {
        if(aceEntry != null) {
          // Edit mode, TCP: the entry's vectors are reused when present; otherwise fresh empty
          // vectors are created for the dialog.
          if(selectedProtocol.equals("tcp")) {
            if(aceEntry.tcpFlags != null) 
              tcpFlags = aceEntry.tcpFlags;
            else tcpFlags = new Vector();
            if(aceEntry.tcpSourcePorts != null) 
              tcpSourcePorts = aceEntry.tcpSourcePorts;
            else tcpSourcePorts = new Vector();
            if(aceEntry.tcpDestinationPorts != null) 
              tcpDestinationPorts = aceEntry.tcpDestinationPorts;
            else tcpDestinationPorts = new Vector();

            basePage = new TcpOptionsDialog(context, 
              protocolOptions, tcpFlags, tcpSourcePorts,
               tcpDestinationPorts, true);
          }
          else if(selectedProtocol.equals("udp")) {
            // Edit mode, UDP: a vector is replaced with a new one only when the entry lacks it.
            // Otherwise the editor keeps the vectors onSequenceLoad copied from the entry.
            if(aceEntry.udpSourcePorts == null) 
              udpSourcePorts = new Vector();
            if(aceEntry.udpDestinationPorts == null) 
              udpDestinationPorts = new Vector();

            basePage = new UdpOptionsDialog(context, 
                protocolOptions, udpSourcePorts,
                  udpDestinationPorts, true);
          }
        }
        else {
          // Create mode: vectors are created once and kept. Reopening the dialog shows the options
          // entered before, because the same objects are passed again.
          if(selectedProtocol.equals("tcp")) {
            if(tcpFlags == null) tcpFlags = new Vector();
            if(tcpSourcePorts == null) tcpSourcePorts = new Vector();
            if(tcpDestinationPorts == null) tcpDestinationPorts = new Vector();
            basePage = new TcpOptionsDialog(context, 
              protocolOptions, tcpFlags, tcpSourcePorts,
               tcpDestinationPorts, true);
          }
          else if(selectedProtocol.equals("udp")) {
            if(udpSourcePorts == null) udpSourcePorts = new Vector();
            if(udpDestinationPorts == null) udpDestinationPorts = new Vector();

            basePage = new UdpOptionsDialog(context, 
                protocolOptions, udpSourcePorts,
                  udpDestinationPorts, true);
          }
        }
      }
      
      return basePage;
    }
    
    /** Validates the source or destination address. */
    public void visit(BaseComponent2 cev) {
      // Valid only when the wildcard is not "any" and the address is either full or partial. For
      // example, wildcard "any" gives false whatever the address holds.
      boolean isValid = false;
      
      if(cev == sourceAddress || cev == sourceWildcard) {
        // getValue of the wildcard combo is dereferenced here, so the combo must hold a value
        // whenever the visitor runs.
        isValid = (!sourceWildcard.getValue().equals(("any")) 
          && (sourceAddress.isValidAddress() || sourceAddress.isPartial()));  
           
        if(!isValid) {
          sourceAddress.setStatus(false, "Invalid Source Address.");
        }
        else {
          sourceAddress.setStatus(true, "Invalid Source Address.");
        }
      }
      else if(cev == destinationAddress || cev == destinationWildcard) {
        isValid = (!destinationWildcard.getValue().equals(("any")) 
        && (destinationAddress.isValidAddress() || destinationAddress.isPartial()));  
        
        if(!isValid) {
          destinationAddress.setStatus(false, "Invalid Destination Address.");
        }
        else {
          destinationAddress.setStatus(true, "Invalid Destination Address.");
        }
      }
    }
    
    /** check if the input is accepted by the form */
    public boolean accepts() {
      // Imposes no page-level condition.
      return true;
    }

    /**
     * @return true if all fields of ACE validated;
     *         false if any field is not validate
     */
    public boolean saveAce() {
      // Create mode: a new entry is built from the fields and added to the model only after the
      // field-set check passes.
      if(aceEntry == null) {
        aceEntry = new AccessControlEntry();
        aceEntry.action = (String)keyword.getValue();
        aceEntry.protocol = (String)protocol.getValue();
        // Stores the editor's vectors by reference for tcp or udp; for other protocols the port
        // fields are not set.
        setPortVectors(aceEntry);
        aceEntry.sourceAddress = sourceAddress.getText();
        aceEntry.sourceWildcard = (String)sourceWildcard.getValue();
        aceEntry.destinationAddress = destinationAddress.getText();
        aceEntry.destinationWildcard = (String)destinationWildcard.getValue();
        // ECN and fragment have no fields on this page, so both get defaultValue ("none").
        aceEntry.ecn = defaultValue;
        aceEntry.fragment = defaultValue;
        
        // The DSCP combo shows values such as "af21(18)"; stripDscpSuffix stores just the name,
        // "af21".
        if(featureChecker.supports(timeRangeSourceClass == null ? 
          (timeRangeSourceClass = classForName("app.device.TimeRangeSource")) : timeRangeSourceClass))
          aceEntry.dscp = stripDscpSuffix((String)dscp.getValue());
        else aceEntry.dscp = defaultValue;
        
        aceEntry.log = "";
        
        // Derives the entry's field set, which is compared with the ACL's type below.
        String fieldSet = AceFormatter.getFieldSet(aceEntry, 1);
        
        // Passes when either value is empty, either is "ip-proto", or the two are equal. For
        // example, an ACL type of "ip-proto" accepts any entry, while two different non-empty
        // values other than "ip-proto" fail.
        if(!(aclType.equals("") 
           || fieldSet.equals("") 
            || aclType.equals("ip-proto")
                 || fieldSet.equals("ip-proto")
                   || aclType.equals(fieldSet))) {
          showError("The field sets of all the ACEs in an ACL should match.");
          // Dropping the half-built entry keeps create mode, so the next save rebuilds it from the
          // fields.
          aceEntry = null;
          return false;
        }
        
        // Set after the check, since the time range does not take part in getFieldSet here.
        if(timeRange != null) aceEntry.timeRange = (String)timeRange.getValue();
        
        aclModel.addEntry(aceEntry);
      }else {
        // Edit mode: a temporary entry carries the new values through the check, so a failed check
        // leaves the existing entry unchanged.
        AccessControlEntry tempAce = new AccessControlEntry();

        tempAce.action = (String)keyword.getValue();
        tempAce.protocol = (String)protocol.getValue();
        
        setPortVectors(tempAce);
        
        tempAce.sourceAddress = sourceAddress.getText();
        tempAce.sourceWildcard = (String)sourceWildcard.getValue();
        tempAce.destinationAddress = destinationAddress.getText();
        tempAce.destinationWildcard = (String)destinationWildcard.getValue();
        
        String fieldSet = AceFormatter.getFieldSet(tempAce, 1);
        
        if(!(aclType.equals("") 
           || fieldSet.equals("") 
            || aclType.equals("ip-proto")
                 || fieldSet.equals("ip-proto")
                   || aclType.equals(fieldSet))) {
          showError("The field sets of all the ACEs in an ACL should match.");
          return false;
        }
        
        // The check passed, so the edited entry is updated in place with the same values.
        aceEntry.action = (String)keyword.getValue();
        aceEntry.protocol = (String)protocol.getValue();

        aceEntry.sourceAddress = sourceAddress.getText();
        aceEntry.sourceWildcard = (String)sourceWildcard.getValue();
        aceEntry.destinationAddress = destinationAddress.getText();
        aceEntry.destinationWildcard = (String)destinationWildcard.getValue();
        // Overwrites only the vectors for the new protocol. On a switch to ip, the entry keeps
        // whatever tcp or udp vectors it already had.
        setPortVectors(aceEntry);
        aceEntry.ecn = defaultValue;
        aceEntry.fragment = defaultValue;
        
        if(featureChecker.supports(timeRangeSourceClass == null ? 
          (timeRangeSourceClass = classForName("app.device.TimeRangeSource")) : timeRangeSourceClass))
          aceEntry.dscp = stripDscpSuffix((String)dscp.getValue());
        else aceEntry.dscp = defaultValue;
        
        aceEntry.log = "";
        
        if(timeRange != null) aceEntry.timeRange = (String)timeRange.getValue();
        
        // The entry object itself was changed, so the model is asked to refresh rather than
        // receiving a new entry.
        aclModel.refresh();
      }  
      return true;
     }
    
    /**
     * Port and flag vectors are stored only for the entry's protocol; other protocols leave them
     * unset.
     */
    private void setPortVectors(AccessControlEntry ace) {
      if(ace.protocol.equals("tcp")) { 
        ace.tcpFlags = tcpFlags; 
        ace.tcpSourcePorts = tcpSourcePorts;
        ace.tcpDestinationPorts = tcpDestinationPorts;
      }
      else if(ace.protocol.equals("udp")) { 
        ace.udpSourcePorts = udpSourcePorts;
        ace.udpDestinationPorts = udpDestinationPorts;
      }
    }

    /**
     * Accepts a DSCP name or its number and selects the matching "name(number)" item. Unknown
     * values are selected as given.
     */
    private void setDscpValue(String dscpValue) 
    {
      // Example: "af21" or "18" both select "af21(18)"; "0" and "default" both select
      // "default(0)".
      if(dscpValue.equals("default") || dscpValue.equals("0"))
        dscp.setSelectedItem((Object)"default(0)");
      else if(dscpValue.equals("cs1") || dscpValue.equals("8"))
        dscp.setSelectedItem((Object)"cs1(8)");
      else if(dscpValue.equals("af11") || dscpValue.equals("10"))
        dscp.setSelectedItem((Object)"af11(10)");
      else if(dscpValue.equals("af12") || dscpValue.equals("12"))
        dscp.setSelectedItem((Object)"af12(12)");
      else if(dscpValue.equals("af13") || dscpValue.equals("14"))
        dscp.setSelectedItem((Object)"af13(14)");
      else if(dscpValue.equals("cs2") || dscpValue.equals("16"))
        dscp.setSelectedItem((Object)"cs2(16)");
      else if(dscpValue.equals("af21") || dscpValue.equals("18"))
        dscp.setSelectedItem((Object)"af21(18)");
      else if(dscpValue.equals("af22") || dscpValue.equals("20"))
        dscp.setSelectedItem((Object)"af22(20)");
      else if(dscpValue.equals("af23") || dscpValue.equals("22"))
        dscp.setSelectedItem((Object)"af23(22)");
      else if(dscpValue.equals("cs3") || dscpValue.equals("24"))
        dscp.setSelectedItem((Object)"cs3(24)");
      else if(dscpValue.equals("af31") || dscpValue.equals("26"))
        dscp.setSelectedItem((Object)"af31(26)");
      else if(dscpValue.equals("af32") || dscpValue.equals("28"))
        dscp.setSelectedItem((Object)"af32(28)");
      else if(dscpValue.equals("af33") || dscpValue.equals("30"))
        dscp.setSelectedItem((Object)"af33(30)");
      else if(dscpValue.equals("cs4") || dscpValue.equals("32"))
        dscp.setSelectedItem((Object)"cs4(32)");
      else if(dscpValue.equals("af41") || dscpValue.equals("34"))
        dscp.setSelectedItem((Object)"af41(34)");        
      else if(dscpValue.equals("af42") || dscpValue.equals("36"))
        dscp.setSelectedItem((Object)"af42(36)");
      else if(dscpValue.equals("af43") || dscpValue.equals("38"))
        dscp.setSelectedItem((Object)"af43(38)");
      else if(dscpValue.equals("cs5") || dscpValue.equals("40"))
        dscp.setSelectedItem((Object)"cs5(40)");
      else if(dscpValue.equals("ef") || dscpValue.equals("46"))
        dscp.setSelectedItem((Object)"ef(46)");
      else if(dscpValue.equals("cs6") || dscpValue.equals("48"))
        dscp.setSelectedItem((Object)"cs6(48)");
      else if(dscpValue.equals("cs7") || dscpValue.equals("56"))
        dscp.setSelectedItem((Object)"cs7(56)");
      else dscp.setSelectedItem((Object)dscpValue);        
    }
    
    /**
     * Inverse of setDscpValue for the combo items. Example: "cs3(24)" gives "cs3". Any other
     * string, including "none", is returned unchanged.
     */
    private String stripDscpSuffix(String dscpValue) 
    {
      if(dscpValue.equals("default(0)"))
        return "default";
      else if(dscpValue.equals("cs1(8)"))
        return "cs1";
      else if(dscpValue.equals("af11(10)"))
        return "af11";
      else if(dscpValue.equals("af12(12)"))
        return "af12";
      else if(dscpValue.equals("af13(14)"))
        return "af13";
      else if(dscpValue.equals("cs2(16)"))
        return "cs2";
      else if(dscpValue.equals("af21(18)"))
        return "af21";
      else if(dscpValue.equals("af22(20)"))
        return "af22"; 
      else if(dscpValue.equals("af23(22)"))
        return "af23";        
      else if(dscpValue.equals("cs3(24)"))
        return "cs3";          
      else if(dscpValue.equals("af31(26)"))
        return "af31";                
      else if(dscpValue.equals("af32(28)"))
        return "af32";                        
      else if(dscpValue.equals("af33(30)"))
        return "af33";                                
      else if(dscpValue.equals("cs4(32)"))
        return "cs4";                                        
      else if(dscpValue.equals("af41(34)"))
        return "af41";                   
      else if(dscpValue.equals("af42(36)"))
        return "af42";                   
      else if(dscpValue.equals("af43(38)"))
        return "af43";                   
      else if(dscpValue.equals("cs5(40)"))
        return "cs5";                   
      else if(dscpValue.equals("ef(46)"))
        return "ef";                   
      else if(dscpValue.equals("cs6(48)"))
        return "cs6";                   
      else if(dscpValue.equals("cs7(56)"))
        return "cs7";                   
      else 
        return dscpValue;
    }

   /** proxy a Class.forName(String) call, changing the
       ClassNotFoundException into a NoClassDefFoundError */
    static Class classForName(String name) {
        // Turns the checked ClassNotFoundException into an unchecked error. This lets the lookup
        // sit inside the ternary expressions that cache timeRangeSourceClass, in methods that do
        // not declare it.
        try { return Class.forName(name); }
        catch(ClassNotFoundException ce) {
            // Keeps the original exception's message.
            throw new NoClassDefFoundError(ce.getMessage());
        }
    }    
}
