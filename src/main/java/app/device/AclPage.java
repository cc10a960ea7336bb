/*
 * Wizard page that, when constructed, looks up three services on the context device and builds
 * name-keyed maps of policy lists, match rules, interface access lists and policy rows that have
 * an inbound name. The Class objects used for lookup are loaded by name once and cached in static
 * fields. If a lookup or one of the first two list fetches throws, the stack trace is printed and
 * the constructor returns early, leaving the maps not yet built null. buildComponents reads the
 * wizard's selected interfaces for this device into selection.
 */
package app.device;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

class AclPage extends BasePage
{
	public HashMap aclsByName;
	public HashMap filtersByName;
	public HashMap definitionsByName;
	public HashMap interfacesByName;
	List selection;
	public DeviceEntry context;
	private final DataWizard wizard;
	static Class abstractVlanModelClass;
	static Class abstractPortListModelClass;
	static Class deviceServiceClass;

	AclPage(DataWizard wizard, AppContext app, DeviceEntry context)
	{
		super(app);
		this.wizard = wizard;
		
		this.context = context;
		
		setTopics(new Object[] { "Guide" });
		

		AbstractVlanModel vlanModel = null;
		AbstractPortListModel portListModel = null;
		DeviceService deviceService = null;
		try {
			vlanModel = (AbstractVlanModel)context.device.lookupImplementation(abstractVlanModelClass != null ? abstractVlanModelClass : (abstractVlanModelClass = loadClass("app.device.AbstractVlanModel")), this);
			
			portListModel = (AbstractPortListModel)context.device.lookupImplementation(abstractPortListModelClass != null ? abstractPortListModelClass : (abstractPortListModelClass = loadClass("app.device.AbstractPortListModel")), this);
			
			deviceService = (DeviceService)context.device.lookupImplementation(deviceServiceClass != null ? deviceServiceClass : (deviceServiceClass = loadClass("app.device.DeviceService")), this);
		} catch (Exception ex) {
			ex.printStackTrace(); return;
		}

		this.definitionsByName = new HashMap();
		Iterator it;
		try { it = vlanModel.getPolicyList().iterator(); } catch (Exception ex) { ex.printStackTrace(); return; }
		while (it.hasNext())
		{
			NamedEntryList item = (NamedEntryList)it.next();
			// Entries with the same name replace earlier ones, here and in the maps below.
			this.definitionsByName.put(item.getName(), item);
		}

		this.filtersByName = new HashMap();
		try { it = portListModel.getClasses().iterator(); } catch (Exception ex) { ex.printStackTrace(); return; }
		while (it.hasNext())
		{
			MatchRule rule = (MatchRule)it.next();
			this.filtersByName.put(rule.getName(), rule);
		}

		this.interfacesByName = new HashMap();
		// These two lists are read outside any try, so an exception from either leaves the
		// constructor.
		for (Iterator it2 = deviceService.getEntries().iterator(); it2.hasNext();)
		{
			AccessList ifAcl = (AccessList)it2.next();
			this.interfacesByName.put(ifAcl.name, ifAcl);
		}

		this.aclsByName = new HashMap();
		for (Iterator it2 = vlanModel.getPolicies().iterator(); it2.hasNext(); )
		{
			ConfigRow row = (ConfigRow)it2.next();
			// Rows whose inbound name is the empty string are left out; getInboundName must not
			// return null.
			if (!row.getInboundName().equals(""))
			{
				this.aclsByName.put(row.getName(), row);
			}
		}
	}

	protected void onReset()
	{
	}

	public void buildComponents() {
		this.selection = this.wizard.interfaceSelector.getSelectedInterfaces(this.context.device);
	}

	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError, an Error, so the constructor's catch
	 * blocks for Exception do not catch it.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
