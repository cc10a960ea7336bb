/*
 * Lets the user move device ports between an available list and a router-port list for the
 * multicast router entries of an AclTarget model. onSequenceLoad fills the available list from the
 * device CLI and preselects the ports parsed from the first entry. onSequenceSave writes the
 * selection back to every entry as a comma-separated list, with each port followed by "(static)",
 * and then calls setRange over the whole model.
 */
package app.device;

import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class MulticastRouterDialog extends BasePage
{
	protected ListSelector portPicker;
	private Device device;
	private Iterator portIterator = null;
    private AclTarget snoopingModel;
    /**
     * Collects the port names parsed in onSequenceLoad, which are then passed as the selection.
     */
    List routerPorts = new Vector();

    MulticastRouterDialog(AppContext appContext, AclTarget model, Device device)
	{
	    super(appContext);
		this.snoopingModel = model;
	    this.device = device;
	}

	public void buildComponents()
	{
		setTitle("Modify Multicast Router Ports");
		setHelpId("igmpmmrp");

		portPicker = new ListSelector("Available Ports", "Router Ports", null, null);
		portPicker.setSortable(true);
		addComponent(portPicker);
		portPicker.addSequenceListener((SequenceListener)this);
		portPicker.addCellListener((CellEventListener)this);
	}

    public void onSequenceLoad(BaseComponent2 panel) throws ValidationException
	{
		String s = null;
		String portNames[] = device.getCli().getPortList(device.getSwitchId());

		List ports = new Vector(portNames.length);
		for (int i = 0; i < portNames.length; i++)
			ports.add(portNames[i]);
		portPicker.setItems(ports);

		// Only the first entry's router ports are shown.
		for (Iterator iter = snoopingModel.getEntries().iterator(); iter.hasNext(); )
		{
			MulticastRouterEntry entry = (MulticastRouterEntry) iter.next();
			s = entry.ports;
			{
				// Commas and parentheses both split tokens, for example "A,B" gives A and B.
				StringTokenizer st = new StringTokenizer(s, ",()");
				while(st.hasMoreElements())
				{
					String port = (String)st.nextElement();
					routerPorts.add(port);
				}
				portPicker.setSelectedItems(routerPorts);
				return;
			}
		}
	}

	public boolean onSequenceSave(BaseComponent2 panel)
	{
		List values;
		String joined = "";
		for (Iterator iter = snoopingModel.getEntries().iterator(); iter.hasNext();)
		{
			MulticastRouterEntry entry = (MulticastRouterEntry) iter.next();
			joined = "";
			values = portPicker.getSelected();
			for(int j=0; j < values.size(); j++)
			{
				// Each selected port is appended with "(static),", so ports A and B give
				// "A(static),B(static),". The trailing comma is cut below.
				joined = new StringBuffer().append(joined).append((String) values.get(j)).append("(static),").toString();
			}
			// With nothing selected the string is a single space, so the substring below stores an
			// empty string.
			if (portPicker.getSelected().size() == 0)
				joined = " ";
			entry.ports = joined.substring(0, joined.length() - 1);
		}
		snoopingModel.setRange(0, snoopingModel.size() - 1);
		portPicker.setStatus(true, null);
		return true;
	}
}
