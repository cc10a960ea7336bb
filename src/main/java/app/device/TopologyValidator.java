/*
 * Checks the voice wizard's topology choice and interface table, and sets or clears the error on
 * connectionNote. It scans every row for one whose cell 1 is "Access" and cell 3 is "IP Phone",
 * then checks the backbone device count for the first and third topology options, returning at the
 * first count error. After that, a missing IP phone row sets an error, and otherwise any error is
 * cleared.
 */
package app.device;

import java.util.List;

class TopologyValidator implements NodeVisitor
{
	private final VoiceWizard wizard;

	TopologyValidator(VoiceWizard wizard)
	{
		this.wizard = wizard;
	}

	public boolean accepts()
	{
		return true;
	}

	public void visit(BaseComponent2 comp)
	{
		List rows = wizard.interfaceTable.getRows();
		boolean hasIPphone = false;
		
		for(int x = 0; x < rows.size(); x++)
		{
			TableRowBase row = (TableRowBase)rows.get(x);
			row.getCell(1);
			row.getCell(3);
			// Cells 1 and 3 must hold non-null Strings; the two getCell calls above discard their
			// results.
			String type = (String)row.getCell(1).getValue();
			String mode = (String)row.getCell(3).getValue();
			
			if((type.equals("Access")) && (mode.equals("IP Phone")))
			{
				hasIPphone = true;
			}
		}
			
		
		String choice = wizard.topologyChoice.getSelected();
		if (choice.equals(VoiceWizard.topologyOptions[0]))
		{
			// Example: with the first option chosen and three backbone devices, the star error is
			// set and the IP phone check does not run.
			if (wizard.backboneDevices.size() > 1)
			{
				wizard.connectionNote.setError(true, "A star topology cannot have more than one backbone device.");
				return;
			}
		}
		if (choice.equals(VoiceWizard.topologyOptions[2]))
		{
			if (wizard.backboneDevices.size() != 2)
			{
				wizard.connectionNote.setError(true, "A U topology must have exactly two backbone devices.");
				return;
			}
		}
		// A topology error from an earlier visit is cleared here, before the IP phone check can
		// set its own.
		if (wizard.connectionNote.hasError())
			wizard.connectionNote.setError(false, " ");

		if(hasIPphone == false)
		{
			wizard.connectionNote.setError(true, "No IP Phone interface selected. Cannot configure wizard unless an IP Phone is connected to the network. ");
		}
		else
		{
			if (wizard.connectionNote.hasError())
				wizard.connectionNote.setError(false, " ");
		}
	}
}
