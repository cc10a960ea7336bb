/*
 * Wizard page that copies the host's server table into a table with editable rate and burst
 * columns, checks edits against per-interface policer limits, and writes the rows back to the
 * server table when moving on. buildComponents creates the table, so setHelpTopics and
 * validateField need it to have run first.
 */
package app.device;

import java.util.List;
import java.util.Vector;

class VideoWizardPanel
  extends BasePage
{
  final String headers[];

  WDTaskTable table;

  LongTextCell burstField;

  PageEditorFactory unusedField;

  private final VideoWizard host;

  VideoWizardPanel(VideoWizard wizard, AppContext appcontext)
  {
    super(appcontext);
    this.host = wizard;
    headers = new String[]{
      "Interface", "Video Server", "Max Rate (Kbps)", "Max Burst (KB)" };

    burstField = null;
    unusedField = null;
    // The selected device list must not be empty, since get(0) on an empty list throws
    // IndexOutOfBoundsException.
    List routeList = host.interfaceSelector.getSelectedDevices();
    DeviceEntry entry = (DeviceEntry)routeList.get(0);
    Device dev = entry.device;
  }

  /**
   * Initialize. Fill the table with the rows of the server table.
   */
  public void buildComponents()
  {
    setTitle("Advanced Options: Rate and Burst");
    addHelpTopic("videowiz");

    Vector columns = new Vector();
    for (int i = 0; i < headers.length; i++)
      columns.add(headers[i]);

    List serverTableRows = host.serverTable.getRows();

    table = new WDTaskTable(context, columns);
    table.setKeyColumn(2);
    table.setFirstEditableColumn(2);
    table.setValueListener(this);
    boolean flags[] = { false, false, true, true };
    table.setEditableColumns(flags);

    table.setRows(serverTableRows);
    addComponent(table);

    setHeaderVisible(true);

    table.setSequenceListener(this);
  }

  protected void setHelpTopics()
  {
    table.setHelpId("vidwiz4");
  }

  public boolean getNextPage(BaseComponent2 page)
  {
    // Only traversal from this table copies back: all old server rows are removed, then this
    // table's rows are added.
    if (page == table)
    {
      // copy back all the updated parameters

      List oldRows = host.serverTable.getRows();

      host.serverTable.removeRows(oldRows);

      List currentRows = table.getRows();

      host.serverTable.addRows(currentRows);
    }
    return true;
  }

  /**
   * Checks every row on each call, whatever field changed, and only when the host's limitedPolicer
   * flag is set; within a row, a changed rate is checked instead of the burst. Interfaces whose
   * name contains "Gi" count as gigabit, and their rate must be a multiple of 8000, so 16000
   * passes and 12000 fails. Other interfaces need a rate that is a multiple of 1000 up to 100000
   * and a burst of at most 64. A null rate or burst ends the check for the remaining rows.
   */
  public void validateField(BaseComponent2 field)
  {
    List rows = table.getRows();
    if (rows == null)
      return;
    for (int i = 0; i < rows.size(); i++)
    {
      TableRowBase tRow = (TableRowBase) rows.get(i);

      WDTaskTableCell intCell = tRow.getCell(0);

      WDTaskTableCell rateCell = tRow.getCell(2);

      WDTaskTableCell burstCell = tRow.getCell(3);

      String intName = (String) intCell.getValue();

      boolean gigabit = intName.indexOf("Gi") != -1;

      if (rateCell.isChanged()
        && host.limitedPolicer)
      {
        Long rateObj = (Long) rateCell.getValue();
        if (rateObj == null)
          return;
        int rateVal = rateObj.intValue();
        if (gigabit)
        {
          if (rateVal % 8000 != 0)
            rateCell.setError(true,
              "Value must be multiple of 8000");
        }
        else
        {
          if (rateVal % 1000 != 0)
            rateCell.setError(true,
              "Value must be multiple of 1000");
          else if (rateVal > 100000)
            rateCell.setError(true,
              "FastEthernet interfaces support up to 100000 Kbps rate only");
        }
        table.setCellResult(tRow, true, 2, null);
      }
      else if (burstCell.isChanged()
        && host.limitedPolicer)
      {
        if (!gigabit)
        {
          Long burstObj = (Long) burstCell.getValue();
          if (burstObj == null)
            return;
          int burstVal = burstObj.intValue();
          if (burstVal > 64)
            burstCell.setError(true,
              "FastEthernet interfaces support up to 64 KB burst only");
        }
        table.setCellResult(tRow, true, 3, null);
      }
    }
  }
}
