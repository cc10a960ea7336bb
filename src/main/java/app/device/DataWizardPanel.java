/*
 * Wizard page that shows the chosen priority rows in an editable rate and burst table and hands
 * the edited rows back to the wizard on forward traversal. Its layout depends on the host's
 * ipAddressMatch flag, and in the simple layout rate edits are checked by validateField.
 */
package app.device;

import java.util.List;

class DataWizardPanel
  extends BasePage
{
  AclTarget table;

  LongTextCell rateField;

  List removedRoutes;

  final String headers[];

  final String simpleHeaders[];

  private final DataWizard host;

  DataWizardPanel(DataWizard wizard, AppContext appcontext)
  {
    super(appcontext);
    this.host = wizard;
    headers = new String[]{
      "Application", "Priority", "Source IP", "Destination IP",
      "Max Rate (Kbps)", "Max Burst (KB)" };

    simpleHeaders = new String[]{
      "Application", "Priority", "Max Rate (Kbps)", "Max Burst (KB)" };

    rateField = null;
  }

  protected void setHelpTopics()
  {
    setHelpId("datwiz4");
  }

  /**
   * Builds the rate and burst table of the page.
   */
  public void buildComponents()
  {
    addHelpTopic("datawiz");
    List routeList = host.priorityTable.getSelectedRows();
    // removedRoutes holds every priority-table row that was not selected, kept so getNextPage can
    // pass it back along with the edited rows.
    removedRoutes = host.priorityTable.getAllRows();
    removedRoutes.removeAll(routeList);
    // The IP layout has six columns, with source and destination editable as IP addresses, rate
    // limited to 8–2000000 and burst to 8–512000. The other layout has four columns, rate
    // 1000–960000 and burst chosen from a fixed list.
    if (host.ipAddressMatch)
    {
      setTitle("Source, Destination, Rate and Burst");
      table = new AclTarget(headers, routeList);
      table.setKeyColumn(2);

      boolean flags[] = { false, false, true, true, true, true };
      table.setEditable(flags);
      TextEditorHolder ipAddrField = new IpAddressCell("");
      ipAddrField.setEditable(true);
      rateField = new LongTextCell("", null, 8L, 2000000L);
      rateField.setEditable(true);
      TextEditorHolder burstField = new LongTextCell("", null, 8L, 512000L);
      burstField.setEditable(true);
      PageEditorFactory editors[] =
        new PageEditorFactory[] { null, null, ipAddrField, ipAddrField,
          rateField, burstField };
      table.setColumnEditors(editors);
    }
    else
    {
      routeList.iterator();
      setTitle("Rate and Burst");
      table = new AclTarget(simpleHeaders, routeList);
      table.setKeyColumn(3);

      boolean flags[] = { false, false, true, true };
      table.setEditable(flags);
      rateField = new LongTextCell("", null, 1000L, 960000L);
      rateField.setEditable(true);
      // Registers this page so rate edits reach validateField.
      rateField.setValueListener(this);
      ComboField burstField = new ComboField(DscpUtil.rateOptions);

      PageEditorFactory editors[] =
        new PageEditorFactory[] { null, null, rateField, burstField };
      table.setColumnEditors(editors);
    }

    table.setPreferredSize(300, 100);

    addComponent(table);

    setHeaderVisible(true);

    table.setSequenceListener(this);
  }

  /**
   * Handle forward traversal
   */
  public boolean getNextPage(BaseComponent2 page)
  {
    // The priority table gets the unselected rows first, then this table's rows.
    List acceptedRows = table.getAllRows();
    host.priorityTable.setRows(removedRoutes);
    host.priorityTable.setRows(acceptedRows);
    return true;
  }

  public void validateField(BaseComponent2 field)
  {
    if (field == rateField)
    {
      Long origVal = rateField.getOriginalValue();
      // The rate must be a multiple of 1000: 2000 passes and 1500 is marked as an error; an empty
      // value is not checked.
      if (origVal == null)
        return;
      if (origVal.intValue() % 1000 != 0)
        rateField.setError(true, "Value must be a multiple of 1000");
    }
  }
}
