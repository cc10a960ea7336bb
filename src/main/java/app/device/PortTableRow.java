package app.device;

/**
 * A table row showing one multicast router entry.
 */
class PortTableRow extends TableRowBase
{
	private final PortTableModel owner;

	/**
	 * Creates a row from the given entry.
	 *
	 * @param owner		the containing table model to which the row is being added
	 * @param entry		the object used to construct the row content
	 * @param status	the text shown in the third column
	 */

	public PortTableRow(PortTableModel owner, IgmpRouterEntry entry, String status)
	{
		this.owner = owner;

		// Fixed column order: interface name, uptime, the given status text, expiry.
		setCell(0, new LabelCell(entry.getInterfaceName()));
		setCell(1, new LabelCell(entry.getUptime()));
		setCell(2, new LabelCell(status));
		setCell(3, new LabelCell(entry.getExpiry()));
	}
}
