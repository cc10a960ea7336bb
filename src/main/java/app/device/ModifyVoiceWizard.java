/*
 * Edits the rows selected in a voice table. buildComponents creates two labels and three combos,
 * which must happen before onSequenceLoad fills them. onSequenceLoad copies the values from a
 * single selected row, or summarizes several rows. valueChanged allows a native VLAN only for the
 * IP Phone connection type. onSequenceSave checks the chosen values against each row's device,
 * then writes the changed values into the row cells and refreshes the table.
 */
package app.device;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ModifyVoiceWizard extends BasePage {

  protected List rows;
  protected WDTaskTable table;


  protected ComboField deviceTypeCombo;
  protected ComboField connectionTypeCombo;
  protected ComboField nativeVlanCombo;

  protected LabelCell deviceLabel;
  protected LabelCell interfaceLabel;

  protected Object[] deviceTypes;
  protected java.util.List deviceTypeItems;
  protected Object[] connectionTypes;
  protected java.util.List  connectionTypeItems;
  protected Object[] nativeVlans;
  protected java.util.List  nativeVlanItems;


  /**
   * The rows are taken from the table's selection at this point. The three arrays supply the
   * device type, connection type and native VLAN choices used in buildComponents.
   */
  public ModifyVoiceWizard( VoiceWizard parm1, AppContext appcontext, WDTaskTable wdtasktable, Object aobj[], Object aobj1[], Object aobj2[] ) {
    super( appcontext, 2);
     owner = parm1;
     table = null;
    rows = wdtasktable.getSelectedRows();
    table = wdtasktable;

    deviceTypes = aobj;
    connectionTypes = aobj1;
    nativeVlans = aobj2;
  }

  public void buildComponents() {
    setTitle( "Modify Voice Wizard" );
    setHelpId( "vocwzmod" );

    deviceLabel = new LabelCell("Selected Device :", "");
    addField( deviceLabel );
    setSequenceListener( this );

    interfaceLabel = new LabelCell("Interface :", "" );
    addField( interfaceLabel );

    // The items are copied into an ArrayList because the list from Arrays.asList is fixed-size,
    // and onSequenceLoad inserts a blank entry at index 0 when several rows are selected.
    deviceTypeItems = new ArrayList( Arrays.asList( deviceTypes ) );
    deviceTypeCombo = new ComboField( "Device Type :" );
    addField( deviceTypeCombo );

    connectionTypeItems = new ArrayList( Arrays.asList( connectionTypes ) );
    connectionTypeCombo = new ComboField( "Connection Type :" );
    addField( connectionTypeCombo );

    nativeVlanItems = new ArrayList( Arrays.asList( nativeVlans ) );
    nativeVlanCombo = new ComboField( "Native Vlan Type :" );
    // The native VLAN combo starts disabled and is enabled only when the connection type is IP
    // Phone.
    nativeVlanCombo.setEnabled(false);
    addField( nativeVlanCombo );

    deviceTypeCombo.addChangeListener( this );
    connectionTypeCombo.addChangeListener( this );
    nativeVlanCombo.addChangeListener( this );

  }

  /**
   * Only a change in the connection type combo is acted on, whichever component triggered the
   * call.
   */
  public void valueChanged(BaseComponent2 cmp) {
    if(connectionTypeCombo != null) {
      if(connectionTypeCombo.isChanged()) {
        // Enable/disable native vlan combo
        if(connectionTypeCombo.getSelectedItem().toString().equals("IP Phone")) {
          // Enable native vlan combo
          nativeVlanCombo.setEnabled(true);
        } else {
          // Disable native vlan combo
          nativeVlanCombo.setText("n/a");
          nativeVlanCombo.setEnabled(false);
        }
      }
    }
  }

  public void onSequenceLoad( BaseComponent2 component ) {
    // Row cells are read as 0 for the device name, 1 for the device type, 2 for the interface, 3
    // for the connection type and 4 for the native VLAN. A null native VLAN leaves that combo at
    // its default.
    if( rows.size() == 1 ) {
      deviceTypeCombo.setItems(deviceTypeItems);
      connectionTypeCombo.setItems(connectionTypeItems);
      nativeVlanCombo.setItems(nativeVlanItems);

      TableRowBase rowData = (TableRowBase) rows.get( 0 );
      deviceLabel.setTextSafely( (String) rowData.getCell( 0 ).getValue() );
      interfaceLabel.setTextSafely( (String) rowData.getCell( 2 ).getValue() );
      deviceTypeCombo.setSelectedItem( (String) rowData.getCell( 1 ).getValue() );
      connectionTypeCombo.setSelectedItem( (String) rowData.getCell( 3 ).getValue() );
      if(rowData.getCell( 4 ).getValue() != null) {
        nativeVlanCombo.setSelectedItem( (String) rowData.getCell( 4 ).getValue() );
      }
      if("IP Phone".equals(rowData.getCell(3).getValue()))
        nativeVlanCombo.setEnabled(true);
    } else {
      // The loop decides which device name to show. For rows A, A it shows A. For rows A, B, row B
      // mismatches, so deviceName becomes "Multiple", singleDevice becomes true and the loop
      // stops.
      String name = "";
      String indent = "        ";
      String multiple = "Multiple";
      String deviceName = multiple;
      boolean singleDevice = false;
      Iterator row = rows.iterator();

      while(row.hasNext() && !singleDevice) {
        name = (String) ((TableRowBase) row.next()).getCell( 0 ).getValue();
        if( name.equals( deviceName )  ||  deviceName.equals( multiple ) ) {
          deviceName=name;
        } else {
          deviceName=multiple;
          singleDevice = true;
        }
      }
      deviceLabel.setTextSafely( indent + deviceName );
      interfaceLabel.setTextSafely( indent + multiple );

      // A blank first entry in each combo gives a neutral choice when the selected rows hold mixed
      // values.
      deviceTypeItems.add(0, new String(""));
      connectionTypeItems.add(0, new String(""));
      nativeVlanItems.add(0, new String(""));
      deviceTypeCombo.setItems(deviceTypeItems);
      connectionTypeCombo.setItems(connectionTypeItems);
      connectionTypeCombo.addChangeListener(this);
      nativeVlanCombo.setItems(nativeVlanItems);
    }
  }

  public boolean onSequenceSave( BaseComponent2 component ) {
    String selectedDeviceType = null;
    String selectedConnectionType = null;
    String selectedNativeVlan = null;
    String errorMsg = "";
    String msgBackboneNotIpPhone         = "Backbone device does not have IP Phone as Connection Type";
    String msgNoBackboneCapability       = "Device does not have backbone-layer capabilities";
    String msgOnlyOneCallManager         = "There can be only one Call Manager";
    String msgNativeVlanRequired         = "Native Vlan value must be specified";
    String msgNativeVlanIpPhoneOnly      = "Native Vlan must be specified for IP Phone only";

    if (deviceTypeCombo != null)
      selectedDeviceType = (String) deviceTypeCombo.getSelectedValue();
    if(connectionTypeCombo != null)
      selectedConnectionType = (String) connectionTypeCombo.getSelectedValue();
    if(nativeVlanCombo != null)
      selectedNativeVlan = (String) nativeVlanCombo.getSelectedValue();
    // The same selected values are checked against every row. So with two rows selected and Call
    // Manager chosen, row 0 sets this counter to 1 and row 1 raises the one-Call-Manager error.
    int nbertimeCM = 0;

    for(int i = 0; i < rows.size(); i++) {
      WDTaskTableCell cell = ((TableRowBase)rows.get( i )).getCell( 0 );
      Device devobject = owner.clusterData.getDevice((String)(cell).getValue());
      DeviceEntry deviceEntry = new DeviceEntry(devobject);

      // Validate native vlan
      if (selectedNativeVlan != null && !selectedNativeVlan.equals("") && !selectedNativeVlan.equals("n/a")) {
        if(selectedConnectionType == null)
          errorMsg = msgNativeVlanIpPhoneOnly;
        else if(selectedConnectionType != null && !selectedConnectionType.equals("IP Phone"))
          errorMsg = msgNativeVlanIpPhoneOnly;
      }

      // Validate Call Manager
      if (selectedConnectionType != null) {
        if (selectedConnectionType.equals("Call Manager")) {
          if (nbertimeCM > 0)
            errorMsg = msgOnlyOneCallManager;
          else
            nbertimeCM++;
        }
        if(selectedConnectionType.equals("IP Phone")) {
          if(selectedNativeVlan == null || selectedNativeVlan.equals("") || selectedNativeVlan.equals("n/a"))
          errorMsg = msgNativeVlanRequired;
        }
      }
      // Validate device type
      if(selectedDeviceType != null) {
        if (selectedConnectionType != null && selectedDeviceType.equals("Backbone") && selectedConnectionType.equals("IP Phone"))
          errorMsg = msgBackboneNotIpPhone;
        // With Backbone chosen, the device of every selected row must pass the owner's class-list
        // match.
        if (selectedDeviceType.equals("Backbone") && !owner.matchesClassList(deviceEntry.device, false))
          errorMsg = msgNoBackboneCapability;
      }
    }

    boolean inError = false;

    // Edits are written only when no check failed. Each value is written only if its combo was
    // changed, so untouched fields keep each row's current value.
    if (errorMsg.equals("")) {
      for (int j=0;  j<rows.size();  j++)  {
        TableRowBase rowData = (TableRowBase) rows.get( j );
        if( deviceTypeCombo != null && deviceTypeCombo.isChanged() )
          rowData.getCell( 1 ).setEditedValue( selectedDeviceType );
        if( connectionTypeCombo != null && connectionTypeCombo.isChanged() )
          rowData.getCell( 3 ).setEditedValue( selectedConnectionType );

        // When the native VLAN combo was changed, IP Phone stores the chosen VLAN. Any other
        // non-null connection type stores "n/a" and disables the cell instead.
        if (nativeVlanCombo != null && nativeVlanCombo.isChanged() &&
            selectedConnectionType != null && selectedConnectionType.equals("IP Phone"))
          rowData.getCell( 4 ).setEditedValue( selectedNativeVlan );
        else if (nativeVlanCombo != null && nativeVlanCombo.isChanged() &&
                 selectedConnectionType != null && !selectedConnectionType.equals("IP Phone")) {
          rowData.getCell( 4 ).setEditedValue( "n/a" );
          rowData.getCell( 4 ).setEnabledState(false);
        }
      }
    } else {
      showError(errorMsg);
      inError = true;
     }

    // Returns true after refreshing the table, or false once an error has been shown.
    if (!inError) {
      table.refresh();
      return true;
    }
    return false;
  }

  /**
   * Finishing enables the owner's modify button.
   */
  protected void enableFinish() {
    owner.modifyButton.setEnabled(true);
  }

  private final VoiceWizard owner;
}
