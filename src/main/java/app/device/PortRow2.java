/*
 * Table row tied to a ColumnLayout. It can show a status label and passes itself to a
 * SwitchVisitor's PortRow2 overload.
 */
package app.device;

class PortRow2 extends PortTaskBase
{
    ColumnLayout settings;
    LabelCell statusCell;

	public PortRow2(ColumnLayout settings)
	{
		super(settings);
	    this.settings = settings;
	}

	public void setStatus(String success)
	{
	    int col = settings.getStatusIndex();
	    // Layouts without a status column ignore the call.
	    if (col == settings.NONE)
		    return;
	    statusCell = new LabelCell(success);
	    if (success.equals("NA"))
		statusCell.setRequired(true);
	    setCell(col, statusCell);
	}

		public void accept(SwitchVisitor visitor)
		{
			visitor.visit(this);
		}
}
