/*
 * Supplies the per-port values that BasePortTableModel's row builders ask for, reading them from a
 * list of InterfaceStatus records in portList and from optional string arrays for defaults, notes
 * and help text. Most row getters go through selectPort, which keeps the record at the last index
 * asked for, so the several getters called for one port read the list only once. The optional
 * arrays may be null, and their getters then return null so the base class skips those cells.
 */
package app.device;

import java.util.List;

/**
 * Supplies the port table rows from a list of interface status records.
 */

abstract class AbstractPortRows extends BasePortTableModel
{
    /**
     * Holds InterfaceStatus records, cast on each selectPort; a null list counts as zero ports.
     */
    protected List portList;
    /**
     * Indexed by port position and turned into display text by toEnabledText.
     */
    protected String[] rawFastStates;
    protected String	defaults[];
    protected String	altDefaults[];
    protected String	extraNotes[];
    protected String	helpTexts[];
    protected String	notesList[];
    public static Logger log = Logger.forLevel(2);
    /**
     * -1 means no record is cached; port indexes start at 0, so the first selectPort always loads
     * a record.
     */
    protected int currentIndex  = -1;
    protected InterfaceStatus currentRow;

    AbstractPortRows()
    {
	super();
    }

    AbstractPortRows(boolean usesAutonegotiation)
    {
	super(usesAutonegotiation);
    }

    protected void selectPort(int index)
    {
	// When the index matches the cached one, the record loaded earlier is reused, so the getters
	// buildRows calls for one port read the list once.
	if (currentIndex == index)
	    return;
	currentRow = (InterfaceStatus)portList.get(index);
	currentIndex = index;
    }

    protected String getPortName(int index)
    {
	selectPort(index);
	return currentRow.name;
    }

    protected String getPortDescription(int index)
    {
	selectPort(index);
	return currentRow.description;
    }

    protected boolean isEnabled(int index)
    {
	selectPort(index);
	// Any nonzero state counts as enabled; only 0 is disabled.
	return currentRow.state != 0;
    }

    protected String getSpeed(int index)
    {
	selectPort(index);
	return InterfaceStatus.formatCode(currentRow.speed);
    }

    protected String getPortfastState(int index)
    {
	// Reads rawFastStates directly without selectPort, so the cached record is untouched; a null
	// entry gives "NA" through toEnabledText.
	return toEnabledText(rawFastStates[index]);
    }

    protected String getTrunkVlans(int index)
    {
	selectPort(index);
	return InterfaceStatus.formatCode(currentRow.trunkVlans);
    }

    /*****************************
     * This would return the speed
     * at which the interface is
     * currently operating
     *****************************/
    protected String getOperSpeed(int index)

    {
	selectPort(index);
	return InterfaceStatus.formatCode(currentRow.operSpeed);
    }

    protected String getDefaultValue(int index)
    {
	// Without a defaults array every port reports null, and buildRows then skips the default-value
	// editor for that row.
	if (defaults != null)
	    return defaults[index];
	return null;
    }
    protected String getExtraNote(int index)
    {
	if (extraNotes != null)
	    return extraNotes[index];
	return null;
    }
    protected String getPortType(int index)
    {
	selectPort(index);
	// Reads the same state field that isEnabled tests, but maps it to a type name through
	// InterfaceStatus.typeName.
	return InterfaceStatus.typeName(currentRow.state);
    }
    /*****************************************
     * This returns the duplex at which the
     * interface is operating currently.
     ******************************************/
    protected String getAllowedVlans(int index)
    {
	selectPort(index);
	return InterfaceStatus.formatCode(currentRow.allowedVlans);
    }
    protected String getAltDefault(int index)
    {
	if (altDefaults == null)
	    return null;
	return altDefaults[index];
    }
    protected String getHelpText(int index)
    {
	if (helpTexts == null)
	    return null;
	return helpTexts[index];
    }
    protected String getNote(int index)
    {
	if (notesList == null)
	    return null;
	return notesList[index];
    }

    protected int getPortCount()
    {
	// A null list gives 0, and buildRows then returns an empty list.
	if (portList == null) return 0;
	return portList.size();
    }

}
