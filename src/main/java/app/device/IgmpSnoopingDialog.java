/*
 * Edits the status, immediate-leave and multicast settings of the IGMP snooping entries in an
 * AclTarget model, using three combo boxes. The constructor builds the option lists,
 * buildComponents creates the combos, onSequenceLoad fills them and shows the values of a single
 * entry, and onSequenceSave copies each changed combo into every entry. After the copy it calls
 * setRange on the model from index 0 to its last index.
 */
package app.device;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class IgmpSnoopingDialog extends BasePage
{
	private List statusOptions;
	private List immediateLeaveOptions;
	private List multicastOptions;

	private FieldGroup layoutPanel;
	private ComboField statusCombo;
	private ComboField immediateLeaveCombo;
	private ComboField multicastCombo;
    private AclTarget snoopingModel;
	private List snoopingEntries;

	IgmpSnoopingDialog(AppContext appContext, AclTarget model)
	{
	    super(appContext);
	    this.snoopingModel = model;
	    // The entry list is read once here, and its size decides both the blank first option and
	    // how onSequenceLoad sets the combos.
	    this.snoopingEntries = model.getEntries();
	    statusOptions = new Vector(3);
	    statusOptions.add("Enabled");
	    statusOptions.add("Disabled");
	    immediateLeaveOptions = new Vector(3);
	    immediateLeaveOptions.add("Enabled");
		immediateLeaveOptions.add("Disabled");
	    multicastOptions = new Vector(3);
	    multicastOptions.add("cgmp");
	    multicastOptions.add("pim-dvmrp");
	    // With more than one entry, a blank choice goes first in each list and onSequenceLoad
	    // leaves the combos unset, so no single entry's values are shown.
	    if (snoopingEntries.size() > 1)
	    {
			statusOptions.add(0, " ");
			immediateLeaveOptions.add(0, " ");
			multicastOptions.add(0, " ");
	    }
	}

	public void buildComponents()
	{
		setTitle("Modify IGMP Snooping Settings");
		setHelpId("igmpmset");

		layoutPanel = new FieldGroup(2);
		addComponent(layoutPanel);

		statusCombo = new ComboField("Status:");
		// Only the status combo registers this page as its sequence listener.
		statusCombo.addSequenceListener((SequenceListener)this);
		layoutPanel.add(statusCombo);

		immediateLeaveCombo = new ComboField("Immediate-leave:");
		layoutPanel.add(immediateLeaveCombo);

		multicastCombo = new ComboField("Multicast:");
		layoutPanel.add(multicastCombo);
	}

	public void onSequenceLoad(BaseComponent2 panel) throws ValidationException
	{
		statusCombo.setOptions(statusOptions);
		immediateLeaveCombo.setOptions(immediateLeaveOptions);
		multicastCombo.setOptions(multicastOptions);
		int size = snoopingEntries.size();
		if (size > 1)
		{
			statusCombo.setValue((Object)null);
			immediateLeaveCombo.setValue((Object)null);
			multicastCombo.setValue((Object)null);
		}
		else
		if (size == 1)
		{
			IgmpSnoopingEntry entry = (IgmpSnoopingEntry) snoopingEntries.get(0);
			statusCombo.setValue((Object)entry.status);
			immediateLeaveCombo.setValue((Object)entry.immediateLeave);
			multicastCombo.setValue((Object)entry.multicast);
		}
	}

	public boolean onSequenceSave(BaseComponent2 panel) throws ValidationException
	{
		for (Iterator iter = snoopingEntries.iterator(); iter.hasNext(); )
		{
			IgmpSnoopingEntry entry = (IgmpSnoopingEntry) iter.next();
			// Only combos the user changed are copied, so with several entries an untouched blank
			// combo leaves each entry's own value as it was.
			if (statusCombo.isChanged())
			entry.status = (String)statusCombo.getValue();
			    if (immediateLeaveCombo.isChanged())
					    entry.immediateLeave = (String)immediateLeaveCombo.getValue();
			if (multicastCombo.isChanged())
				entry.multicast = (String)multicastCombo.getValue();
		}

		// The range passed to setRange spans the whole model, from 0 to size() - 1.
		snoopingModel.setRange(0, snoopingModel.size() - 1);
		statusCombo.setStatus(true, null);
		immediateLeaveCombo.setStatus(true, null);
		multicastCombo.setStatus(true, null);
		return true;
	}
}
