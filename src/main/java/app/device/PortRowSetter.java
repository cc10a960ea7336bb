/*
 * Row that adds three label cells to those of PortTaskBase. Each is placed by a column lookup on
 * PortColumnModel2 and skipped when that column reports noValue.
 */
package app.device;

class PortRowSetter extends PortTaskBase
	{
	PortColumnModel2 columns;
		LabelCell duplexCell;
	LabelCell downstreamCell;
	LabelCell flowControlCell;

	public PortRowSetter(PortColumnModel2 columns)
		{
		super(columns);
		this.columns = columns;
		}

	public void setSpeedCell(String value)
		{
		// The value passed here goes into the column given by getDuplexValue.
		int col = columns.getDuplexValue();
		if (col == columns.noValue)
			{
			return;
			}
		duplexCell = new LabelCell(value);
		putCell(col, duplexCell);
		}
	public void setDuplexCell(String value)
		{
		int col = columns.getDownstreamValue();
		if (col == columns.noValue)
			{
			return;
			}
		downstreamCell = new LabelCell(value);
		putCell(col, downstreamCell);
		}
	public void setNameCell(String value)
		{
		int col = columns.getFlowControlValue();
		if (col == columns.noValue)
			{
			return;
			}
		flowControlCell = new LabelCell(value);
		// Only the exact string "NA" marks the cell required, which is the form
		// PortTaskBase.setDefaults produces from "n/a".
		if (value.equals("NA"))
			{
			flowControlCell.setRequired(true);
			}
		putCell(col, flowControlCell);
		}

	public void accept(SwitchVisitor visitor)
		{
		// Double dispatch: the visitor's overload that takes this row type is called.
		visitor.visit(this);
		}

}
