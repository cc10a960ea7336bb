package app.device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class is a helper that supports the displays of the various status-
 * related pages.
 * <p>
 * The template method buildRows, buildSimpleRows are used to create rows of content for their respective tables
 */

abstract class BasePortTableModel
{

    /**
     * createCell offers staticAccessModes or portfastTrunkModes, and createListEditor offers
     * enableDisableValues.
     */
    protected String[] autoNeverValues = new String[] { "auto", "never" };
    protected String[] enableDisableValues = new String[] { "enable", "disable" };
    protected String[] staticAccessModes = new String[] { "", "enable", "disable",  "enable when static access" };
    protected String[] portfastTrunkModes = new String[] { "", "enable", "disable" };
    protected String[] priorityValues = new String[] { "0", "1", "2", "3", "4", "5", "6", "7" };
    private static Logger log = Logger.forLevel(2);
    protected PortColumnModel columnBuilder;
    protected boolean dataLoaded = false;


    /**
     * Build a list of rows to be displayed in a table.
     *
     * @return List of rows for display in the table
     */
    protected List buildRows()
    {
      // loadPortData runs at most once per instance for both builders. dataLoaded is set only
      // after it returns, so a thrown exception leaves it false and the next call loads again.
      if (dataLoaded == false)
      {
		loadPortData();
		dataLoaded = true;
      }
      int n = getPortCount();
      // Collections.EMPTY_LIST is immutable and shared, so callers must not add to the result.
      if (n == 0) return Collections.EMPTY_LIST;
      List rows = new ArrayList();
      for (int i = 0; i < n; i++)
      {
		// Getters are called index by index in this order, which suits subclasses that cache the
		// current record.
		String name = getPortName(i);
        ConfigRowSink row = newRow();
			row.setName(name);
		row.setValue(getPortDescription(i));
		row.setEnabled(isEnabled(i));
		String defaultValue = getDefaultValue(i);
		if (defaultValue != null)
		{
			// Editor choices are requested only when a default exists.
			String[] values = getEditorChoices(i);
			row.setDefaults(values, defaultValue);
		}
		String note = getExtraNote(i);
		if (note != null)
		row.setTooltip(note);
		// Duplex choices are paired with getTrunkVlans, and speed choices with getSpeed.
		row.setChoices(getDuplexChoices(i), getTrunkVlans(i));
		row.setOptions(getSpeedChoices(i), getSpeed(i));
        row.setState(getPortfastState(i));
        rows.add(row);
      }
      return rows;
    }

    /**
     * Build a list of simple rows to be displayed as status for the ports.
     */
    protected List buildSimpleRows()
    {
	  if (dataLoaded == false)
	  {
	    loadPortData();
	    dataLoaded = true;
	  }
	  int n = getPortCount();
	  if (n == 0) return Collections.EMPTY_LIST;
	  List rows = new ArrayList();
	  for (int i = 0; i < n; i++)
	  {
	    String name = getPortName(i);
	    // Simple rows are built on columnBuilder rather than through newRow.
	    PortConfigRow row = new PortConfigRow(columnBuilder);
		row.setAlias(name);
	    row.setDescription(getPortDescription(i));
        row.setAdminState(getPortType(i));
        // getAllowedVlans feeds the duplex cell and getOperSpeed feeds the speed cell.
        row.setDuplex(getAllowedVlans(i));
        row.setSpeed(getOperSpeed(i));
	    String defaultValue = getAltDefault(i);
        if (defaultValue != null)
	    {
	      String[] values = getEditorChoices(i);
	      row.setPower(values, defaultValue);
	    }
	    // Help text is shown as priority and the note as portfast.
	    String priority = getHelpText(i);
        if (priority != null)
	    {
	      row.setPriority(priority);
        }
	    String portFast = getNote(i);
        if (portFast != null)
	    {
	      row.setPortFast(portFast);
	    }
	    rows.add(row);
      }
      return rows;
    }

    /**
     * Create the appropriate editor based on the input flag
     */

    protected WDTaskTableCell createCell(boolean modify)
    {
	  WDTaskTableCell cell;
      // true gives four choices including "enable when static access". false gives only "",
      // "enable" and "disable".
      if (modify)
      {
		cell = new ChoiceCell(staticAccessModes);
      }
      else
      {
		cell = new ChoiceCell(portfastTrunkModes);
      }
      return cell;
    }

    /**
     * Return text indicating the state of some feature based on a nominal tag.
     */

    protected String toEnabledText(String tag)
    {
      // Examples: null gives "NA", "Checked" gives "enabled", "UNCHECKED" or "" gives "disabled",
      // "Static" gives "enabled when static access", and any other tag gives "".
      if (tag == null)
		return "NA";
      String normalized = tag.toLowerCase();
      if (normalized.equals("checked"))
		return "enabled";
      if (normalized.equals("unchecked") || tag.equals(""))
		return "disabled";
      if (normalized.indexOf("static") != -1)
		return "enabled when static access";
      return "";
    }

    /**
     * Return an editor offering "enable" and "disable".
     *
     * @return ComboField with the enable/disable choices
     */
    protected ComboField createListEditor()
    {
      return new ChoiceCell(enableDisableValues);
    }

    /**
     * Load the port data shown in the tables.
     */
    protected abstract void loadPortData();

    abstract protected String getPortName(int index);
    abstract protected String getSpeed(int index);
    abstract protected String getPortType(int index);
    abstract protected String getTrunkVlans(int index);
    abstract protected String getPortDescription(int index);
    abstract protected boolean isEnabled(int index);
    abstract protected String getDefaultValue(int index);
    abstract protected String getAltDefault(int index);
    abstract protected String getExtraNote(int index);
    abstract protected String getNote(int index);
    abstract protected String getHelpText(int index);
    abstract protected int getPortCount();
    abstract protected String getPortfastState(int index);
    protected abstract ConfigRowSink newRow();
    protected abstract String[] getEditorChoices(int index);
    protected abstract String[] getSpeedChoices(int index);
    protected abstract String[] getDuplexChoices(int index);

    /******************************
     * @return String[] for the speed column
     * @param port
     */
    public abstract String[] getSpeedOptions(String port);
    /******************************
     * @return String[] for the duplex editor
     */
    public abstract String[] getDuplexOptions(String port);
    /*****************************************
     * This returns the duplex at which the
     * interface is operating currently.
     */
    abstract protected String getAllowedVlans(int index);
    /*****************************
     * This would return the speed
     * at which the interface is
     * currently operating
     *****************************/
    abstract protected String getOperSpeed(int index);

    /**
     * The constructors differ only in how the PortColumnModel is built.
     */
    BasePortTableModel()
    {
		columnBuilder = new PortColumnModel();
    }

    BasePortTableModel(boolean mode)
    {
		columnBuilder = new PortColumnModel(mode);
    }

    public abstract SelectionOptions getColumnSpec(String name);

    public abstract int getRowCount();

    public abstract void fillTableWithRows(WDTaskTable table);

    public abstract void fillTable(WDTaskTable table);

}
