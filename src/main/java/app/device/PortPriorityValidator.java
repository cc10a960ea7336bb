/*
 * Validates a port priority cell by first running the validator that StpValidators supplies for
 * the device. If that leaves no error and the device has the 802.1t feature, the value must also
 * be a multiple of 16.
 */
package app.device;

class PortPriorityValidator implements NodeVisitor 
{
	NodeVisitor delegate;
	Device device;

	PortPriorityValidator(Device device)
	{
		delegate = StpValidators.portPriorityValidator(device);
		this.device = device;
	}
	public boolean accepts()
	{
		return true;
	}
	
	public void visit(BaseComponent2 node)
	{
		delegate.visit(node);

		// An error from the delegate ends the check, so only one message shows.
		if(((WDTaskTableCell) node).hasError())
			return;
		validatePriority(node);
	}
	
	private void validatePriority(BaseComponent2 node)
	{
		// with 802.1t support the priority must be a multiple of 16
		int mult = 1;
		if (device.hasFeature("stp_802dot1t"))
			mult = 16;
		
		if(mult == 1)
			return;
		
		WDTaskTableCell taskCell = (WDTaskTableCell)node;
		String text = (String)taskCell.getValue();

		if(text == null || text.length() == 0)
			return;
		
		boolean matched = true;

		try {
			// A priority of 128 passes, while 100 fails because 100 % 16 is 4. Non-numeric text
			// also fails.
			matched = (Integer.parseInt(text) % mult == 0);
		} catch (NumberFormatException e) {
			matched = false;
		}
		
		if (!matched) {
		    taskCell.setError(true, new StringBuffer().append("Port Priority value must be the increments of ").append(mult).toString());
		}
	}
}
