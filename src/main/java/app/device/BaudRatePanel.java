package app.device;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Lists reachable devices with their console baud rates and lets the user set a rate on the
 * selected rows.
 */
public class BaudRatePanel extends BasePage {
  private AclTarget baudTable;
  private LabeledButton selectAllBox;
  private LabeledButton    setButton;
  private LabelCell baudLabel;
  private ComboField        baudCombo;
  private FieldGroup           panel;

  // Devices listed in the baud rate table.
  private Device[] devices;

  private int[] rowStyles = { 0 };
  private HashMap devicesByName;
  /**
   * Loaded on first use and then shared by all instances.
   */
  static Class namedValueSourceClass;

 /**
  * Construct a BaudRatePanel
  * @param f the application context
  */
  public BaudRatePanel(AppContext f) {
    super(f);
  }

  /** Builds the panel layout. */
  public void buildComponents() {
    setTitle("Console Baud Rate");
    setHelpId("bdratedg");

    // Create baud table.
    baudTable = new AclTarget(new String[] { "Device", "Baud Rate" });
    baudTable.setSelectionMode(1);
    baudTable.addSequenceListener(this);
    baudTable.addCellListener(this);
    baudTable.setPreferredSize(400, 150);
    add(baudTable);
    // Create Select All checkbox.
    panel = new FieldGroup(false);
    add(panel);
    selectAllBox  = new LabeledButton("Select All");
    selectAllBox.addCellListener(this);
    panel.add(selectAllBox);

    // Create Baud Rate selector.
    baudLabel = new LabelCell("Baud Rate");
    panel.add(baudLabel);
    baudCombo = new ComboField(new String[] { "2400", "9600", "19200", "38400", "57600", "115200" });
    baudCombo.addCellListener(this);
    baudCombo.setEditable(false);
    panel.add(baudCombo);

    // Create Set Selected button.
    setButton = new LabeledButton("Set Selected");
    setButton.addCellListener(this);
    setButton.setEnabled(false);
    panel.add(setButton);

    // Lay out Select All, Baud Rate, and Set Selected in a 3 column layout.
    panel.setColumns(3);
  }
   
  public void onCellAdded(BaseComponent2 source) {
    if (source == setButton) {

      // Set baud rate for all selected rows.
      String baudRate = (String)baudCombo.getSelectedItem();
      // Only edits the table. The devices change in onSequenceSave.
      for (Iterator i = baudTable.getSelectedRows().iterator(); i.hasNext(); ) {
        ListAccessor row = (ListAccessor)i.next();
        row.set(1, baudRate);
      }
      setButton.setStatus(true, null);
      baudTable.refresh();
    } else if (source == selectAllBox) {
      baudTable.selectAll();
    } else if (source == baudTable) {
      setButton.setEnabled(!baudTable.isSelectionEmpty());
    }
  }

  public void onCellRemoved(BaseComponent2 source) {
    if (source == baudTable) {      
      setButton.setEnabled(!baudTable.isSelectionEmpty());
    }
  }

 /**
  * Populate the list with device names and baud rates.
  */
  public void onSequenceLoad(BaseComponent2 next) throws Exception{
    this.devicesByName = new HashMap();
    this.devices = ((ClusterManagerApp )super.context).getClusters();
    List rows = new Vector(devices.length);
    for (int i = 0; i < this.devices.length; i++) {

      // Only accessible devices that offer the baud rate menu item are listed, and each is kept by
      // name for onSequenceSave.
      if (this.devices[i].isAccessible() && this.devices[i].hasMenuItem(">Administration>Console Baud Rate...")) {
        String deviceName = this.devices[i].getName();
        String baudRate = ((NamedValueSource)this.devices[i].getAdapter((namedValueSourceClass == null)? (namedValueSourceClass = loadClass("app.device.NamedValueSource")): namedValueSourceClass ,this)).getName();
        Object[] data = { deviceName, baudRate };
        rows.add(new DataRow(data, this.rowStyles));
        this.devicesByName.put(deviceName,this.devices[i]);
      }
    }
    baudTable.setRows(rows);
  }

  // Apply current baud rates.
  public boolean onSequenceSave(BaseComponent2 next) throws Exception {    
    boolean success = true;      
    // An unchanged table sends nothing and reports success.
    if (!baudTable.isChanged())  return success;
    int STATUS_COLUMN = 1;

    for (Iterator i = baudTable.getChangedRows().iterator(); i.hasNext(); ) {
      RowPair rows = (RowPair)i.next();
      String devName = (String)rows.second.get(0);
      String baudRate = (String)rows.second.get(1);
      Device target = (Device)this.devicesByName.get(devName);
      // 115200 is refused when the version text contains "19" or "2820". That row is marked with
      // the limit and skipped, the other rows are still applied, and the result is false.
      if ((Integer.parseInt(baudRate) == 115200) && ((target.getVersion().indexOf("19") != -1) || (target.getVersion().indexOf("2820") != -1))) {
        baudTable.updateRow(rows, false, STATUS_COLUMN, "Max baud rate is 57600");
        success = false;
        continue;
      }
      NamedValueSource vs = ((NamedValueSource)target.getAdapter((namedValueSourceClass == null)? ( namedValueSourceClass = loadClass("app.device.NamedValueSource")): namedValueSourceClass ,this));
      vs.resolveName(baudRate);
      baudTable.updateRow(rows, true, null);
    }

    // Commits the rows using the overall success flag.
    baudTable.setStatus(success, null);

    return success;
  }
  /**
   * Turns a missing class into NoClassDefFoundError, which callers do not need to catch.
   */
  static Class loadClass(String name) {
      
      try{
          return Class.forName(name);
      }
      catch (ClassNotFoundException ex){
          throw new NoClassDefFoundError(ex.getMessage());
      }
  }
}
