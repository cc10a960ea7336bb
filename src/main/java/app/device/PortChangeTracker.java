/*
 * Compares edited port rows against the original rows given to the constructor and collects one
 * summary row per changed value. Each visit method matches the visited row to its original by
 * exact port name and runs the shared column checks in compareFields. Some visit methods also add
 * one flow-control check of their own. A value counts as changed only when its cell reports a
 * change and the new value differs from the original at the same column index. getChangeView
 * returns null until something was recorded, then builds one PortWarningDialog and returns that
 * same instance on later calls.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;

class PortChangeTracker implements SwitchVisitor
{
  /**
   * Four titles, one per cell that newChangeRow creates; the fourth column holds the original
   * value.
   */
  String[] headers = new String[]
      {
        "Port Name",
        "Attribute",
        "Entered Value",
        "Result"};
  BasePage cachedChangeView;
  List items;
  List changes;
  private static Logger log = Logger.getLogger(2);

  public PortChangeTracker(List itemList)
  {
    this.items = itemList;
    changes = new ArrayList();
  }

  public BasePage getChangeView(AppContext c)
  {
    if (changes.size() == 0)
      return null;
    if (cachedChangeView == null)
      cachedChangeView = new PortWarningDialog(this, c);
    return cachedChangeView;
  }

  /**
   * The parameter shadows the field, so the original list is reached through this.items. The first
   * row with an equal name, compared case-sensitively, is returned, or null.
   */
  private TableRowBase findCounterpart(ConfigRowSink items)
  {
    String portName = items.getName();
    for (int i = 0; i < this.items.size(); i++)
    {
      ConfigRowSink tmp = (ConfigRowSink) this.items.get(i);
      if (portName.equals(tmp.getName()))
        return (TableRowBase) tmp;
    }
    return null;
  }

  private TableRowBase newChangeRow(String name, String attribute, String value, String oldValue)
  {
    TableRowBase result = new TableRowBase();
    result.addCell((WDTaskTableCell) new LabelCell(name));
    result.addCell((WDTaskTableCell) new LabelCell(attribute));
    result.addCell((WDTaskTableCell) new LabelCell(value));
    result.addCell((WDTaskTableCell) new LabelCell(oldValue));
    return result;
  }

  /**
   * Each block is skipped when its column index is -1, and each block stores its own fixed
   * attribute label with the change. The String casts require those cells to hold String values.
   */
  private void compareFields(ConfigRowSink itemRow, PortColumns columns)
  {
    TableRowBase item = (TableRowBase) itemRow;
    String name = itemRow.getName();
    TableRowBase counterpart = findCounterpart(itemRow);

    int index = columns.getEnabledColumn();
    if (index != -1)
    {
      WDTaskTableCell cell = item.getCell(index);
      if (cell.isChanged())
      {
        String value = (String) cell.getValue();
        String oldValue = (String) counterpart.getCell(index).getValue();
        if (!value.equals(oldValue))
          changes.add(
            newChangeRow(name, "description", value, oldValue));
      }
    }

    index = columns.getDuplexColumn();
    if (index != -1)
    {
      WDTaskTableCell cell = item.getCell(index);
      if (cell.isChanged())
      {
        Object value = cell.getValue();
        StatusCell counterpartCell = (StatusCell) counterpart.getCell(index);
        // Here the original StatusCell decides through hasValue whether it already holds the new
        // value, and its selected value is reported as the old one.
        if (!counterpartCell.hasValue(value))
        {
          changes.add(
            newChangeRow(
              name,
              "status",
              value.toString(),
              counterpartCell.getSelectedValue().toString()));
        }
      }
    }

    index = columns.getSpeedColumn();
    if (index != -1)
    {
      WDTaskTableCell cell = item.getCell(index);
      if (cell.isChanged())
      {
        String value = (String) cell.getValue();
        String oldValue = (String) counterpart.getCell(index).getValue();
        if (!value.equals(oldValue))
          changes.add(
            newChangeRow(name, "speed", value, oldValue));
      }
    }

    index = columns.getTrunkColumn();
    if (index != -1)
    {
      WDTaskTableCell cell = item.getCell(index);
      if (cell.isChanged())
      {
        String value = (String) cell.getValue();
        String oldValue = (String) counterpart.getCell(index).getValue();
        if (!value.equals(oldValue))
          changes.add(
            newChangeRow(name, "duplex", value, oldValue));
      }
    }

    index = columns.getVlanColumn();
    if (index != -1)
    {
      WDTaskTableCell cell = item.getCell(index);
      if (cell.isChanged())
      {
        String value = (String) cell.getValue();
        String oldValue = (String) counterpart.getCell(index).getValue();
        if (!value.equals(oldValue))
          changes.add(
            newChangeRow(name, "inline power", value, oldValue));
      }
    }

    index = columns.getNativeVlanColumn();
    if (index != -1)
    {
      WDTaskTableCell cell = item.getCell(index);
      if (cell.isChanged())
      {
        String value = (String) cell.getValue();
        String oldValue = (String) counterpart.getCell(index).getValue();
        if (!value.equals(oldValue))
          changes.add(
            newChangeRow(name, "802.1p Priority", value, oldValue));
      }
    }
  }

  /**
   * After the shared columns, checks the status column taken from the row's ColumnLayout, unless
   * that index equals layout.NONE, and records a difference as flow control.
   */
  public void visit(PortRow2 itemRow)
  {
    String name = itemRow.getName();
    ColumnLayout layout = itemRow.settings;
    compareFields(itemRow, itemRow.columns);
    TableRowBase counterpart = findCounterpart(itemRow);

    int index = layout.getStatusIndex();
    if (index != layout.NONE)
    {
      WDTaskTableCell cell = itemRow.getCell(index);
      if (cell.isChanged())
      {
        String value = (String) cell.getValue();
        String oldValue = (String) counterpart.getCell(index).getValue();
        if (!value.equals(oldValue))
          changes.add(
            newChangeRow(name, "flow control", value, oldValue));
      }
    }
  }

  /**
   * Only the shared column checks apply to this row type.
   */
  public void visit(EditableRow itemRow)
  {
    String name = InterfaceNames.abbreviate(itemRow.getName());
    PortColumnLayout portModel = itemRow.layout;
    compareFields(itemRow, itemRow.columns);
  }

  /**
   * Adds a flow control check using the index from the row's PortColumnModel2, skipped when that
   * index equals noValue.
   */
  public void visit(PortRowSetter itemRow)
  {
    String name = InterfaceNames.abbreviate(itemRow.getName());
    PortColumnModel2 portModel = itemRow.columns;
    compareFields(itemRow, itemRow.columns);
    TableRowBase counterpart = findCounterpart(itemRow);

    int index = portModel.getFlowControlValue();
    if (index != portModel.noValue)
    {
      WDTaskTableCell cell = itemRow.getCell(index);
      if (cell.isChanged())
      {
        String value = (String) cell.getValue();
        String oldValue = (String) counterpart.getCell(index).getValue();
        if (!value.equals(oldValue))
          changes.add(
            newChangeRow(name, "flow control", value, oldValue));
      }
    }
  }
}
