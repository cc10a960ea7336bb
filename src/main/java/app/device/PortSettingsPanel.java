package app.device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
* This class defines a modal dialog for modifying port characteristics.
*/
public final class PortSettingsPanel extends BasePage
{
	/** my port information data source */
	private PortDataSource portData = null;

	private static Logger	numberFormat	= Logger.forLevel(2);

	/** port description string text control */
	private StringTextCell	description = null;

	/** port status/enable combo control */
	private ComboField status = null;

	/** port duplex combo control */
	private ComboField duplex = null;

	/** port speed combo control */
	private ComboField speed = null;

	/** portfast setting combo control */
	private ComboField portFast = null;

	/** false if any of the ports can't support Portfast trunk mode */
	private boolean allPortFastTrunkCapable = true;

	/** default priority setting for 802.1p combo control */
	private ComboField dot1pPriority = null;

	/** flowControl combo control */
	private ComboField flowControl = null;

	/** flowCtrlSend combo control */
	private ComboField flowCtrlSend = null;

	/** flowCtrlReceive combo control */
	private ComboField flowCtrlReceive = null;

	/** Inline power combo control */
	private ComboField inlinePower = null;

	/** port inline-power option values */
	private String[] inlinePowerOptions = new String[] { "auto", "never" };

	/** values that can be assigned to the 802.1p priority field */
	private String[] dot1pValues = new String[] { "0", "1", "2", "3","4", "5", "6", "7" };

	/** Trunk mode values */
	private String[] trunkModes = new String[] { "desired", "on", "off" };

	/** flow control options */
	private String[] flowControlOptions = new String[] { "Symmetric", "Asymmetric", "off" };

	/** status options */
	private String[] statusOptions = new String[] { "enable", "disable" };

	private String[] inlinePowerChoices =
		new String[] { "", "auto", "never" };

	private String[] dot1pChoices =
		new String[] { "", "0", "1", "2", "3", "4", "5", "6", "7" };

	private String[] statusChoicesWithBlank = new String[] { "", "enable", "disable" };

	/** selected port devices */
	private java.util.List selectedPorts	= null;

	/** devices and corresponding port hash map */
	private Map portInfoMap	= null;

	/** list of selected ports */
	private java.util.List selectedItems = null;

	/** common speed and duplex options */
	private java.util.List speedValues	= null;
	private java.util.List duplexValues	= null;

	/** inline power support status */
	private boolean inlinePowerSupported = true;

	/** 802.1p status */
	private boolean dot1pSupported = true;

	/** flow control information */
	private SelectionOptions flowControlInfo;

	/** flow control support status */
	private boolean flowControlSupported = true;

	/** common type of port */
	private int commonVersion = 0;

	/**
	* Constructor for the PortSettingsPanel object
	*
	* @param theContext	current context
	*/
	public PortSettingsPanel(AppContext theContext)
	{
		super(theContext, 2);
		portData = new PortDataSource(theContext);
	}

	/**
	* Build the page.
	* <P>
	* Implementations must supply this method.
	*/
	public void buildComponents()
	{
		// Order matters: selectedItems and portInfoMap must exist before the collect and load
		// steps, which read both.
		if(portData != null)
		{
			selectedPorts = portData.getDevices();

			//expands the selected devices into the list of their selected ports
			selectedItems = expandPorts(selectedPorts);
		}

		PortTaskFactory factory = new PortTaskFactory();
		if(selectedPorts != null)
		{
			portInfoMap = new HashMap();
			for(int i = 0; i < selectedPorts.size(); i++)
			{
				Device connection = (Device) selectedPorts.get(i);
				BasePortTableModel info = factory.createPortTask(connection);
				portInfoMap.put(connection, info);
			}
		}

		collectSpeedDuplexOptions();
		collectSupportFlags();
		loadFlowControl();		//conditionally loads flow control
		setTitle("Modify Port Settings");
		setHelpTopic("portdg");
		setSubtitle("");

		//page width is set to 49	character positions
		setButtonFlags(49);

		// One expanded port gets the detailed single-port layout, read from the device. More ports
		// get blank-first combos.
		if(selectedItems.size() == 1)
		{
			buildSinglePortFields();
		}
		else
		{
			buildMultiplePortFields();
		}
		setSequenceListener(this);
	}

	/**
	 * Flattens the devices into their selected port objects, in device order and then port-name
	 * order.
	 */
	private List expandPorts(List selectedPorts)
	{
		List retList = new ArrayList();
		for(Iterator it = selectedPorts.iterator(); it.hasNext();)
		{
			Device device = (Device)it.next();
			List portList = portData.getPortNames(device);
			for(int i=0;i<portList.size();i++)
				retList.add(device.getPort((String)portList.get(i)));
		}
		return retList;
	}

	/**
	 * Maps device values to the displayed form. "checked" gives "enable", while "unchecked" or
	 * empty gives "disable". Anything containing "static" gives "enable when static access". Null
	 * and any other value become blank.
	 */
	protected String formatValue(String value)
	{
		if (value == null)
		{
			return "";
		}

		String valueLowerCase = value.toLowerCase();

		// NOTE: Values returned by the device are in the representation
		// of the command line interface.  The graphical user interface
		// uses a representation that is more user friendly and it is the
		// job of this page to translate between the two representations.

		if (valueLowerCase.equals("checked"))
			return "enable";

		if (valueLowerCase.equals("unchecked") || valueLowerCase.equals(""))
			return "disable";

		if (valueLowerCase.indexOf("static") != -1)
			return "enable when static access";

		return "";
	}

	/**
	* This method builds the port settings fields when only one port is selected.
	*/
	private void buildSinglePortFields()
	{
		AbstractPort port = (AbstractPort) selectedItems.get(0);
		Device connection = port.getOwner();

		String deviceId = connection.getDeviceId();
		DeviceBase conf = connection.getConfig();
		String interfaceName = port.getName();

		// first of all, build the status fields
		LabelCell host = new LabelCell("Host Name:", connection.getHostName());
		addField(host);

		LabelCell iface = new LabelCell("Interface:", interfaceName);
		addField(iface);

		description = new StringTextCell("Description:", 13);
		description.applyValue("?");
		addField(description);

		//--- talk to device directly to get attribute values ---//
		PortAccess agent = null;

		try
		{
			agent = (PortAccess) connection.getAdapter(
				portAccessClass == null ? (portAccessClass= loadClass("app.device.PortAccess")): portAccessClass, this);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		description.setValue(agent.getDescription(interfaceName));

		// Puts the device into the mode the following reads need. The matching exit call follows
		// the PortFast read.
		applyPortTweaks(connection, conf, true);

		String enableInterface = agent.getEnabled(interfaceName);

		if(enableInterface.equalsIgnoreCase("checked"))
		{
			enableInterface = "enable";
		}
		else
		{
			enableInterface = "disable";
		}

		status = new ComboField("Status:", statusOptions);
		status.setValue(enableInterface);
		addField(status);

		//only add combo fields if there are more then one option
		if(duplexValues.size() != 0)
		{
			String duplexOption = agent.getDuplex(interfaceName);
			String[] options = toChoices(duplexValues, true);
			duplex = new ComboField("Duplex:", options);
			duplex.setValue(duplexOption);
			addField(duplex);
		}

		if(speedValues.size() != 0)
		{
			String currentSpeed = agent.getSpeed(interfaceName);
			String[] options = toChoices(speedValues, true);
			speed = new ComboField("Speed:", options);
			speed.setValue(currentSpeed);
			addField(speed);
		}

		String[] options = portFastOptions();
		String portfastSetting = conf.getPortFast(deviceId, interfaceName);
		portfastSetting = formatValue(portfastSetting);
		portFast = new ComboField("PortFast", options);
		portFast.setValue(portfastSetting);
		addField(portFast);
		applyPortTweaks(connection, conf, false);

		//--- talk to device directly to get attribute values ---//
		PowerDataSource powerData	= null;

		try
		{
			powerData = (PowerDataSource) connection.getAdapter(
				powerDataClass == null ?(powerDataClass= loadClass("app.device.PowerDataSource")): powerDataClass, this);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		if(!flowControlSupported)
		{
		}
		else if(flowControlInfo.flagThree)
		{
			flowControl = new ComboField("Flow Control", flowControlInfo.items);
			String flowValue = powerData.getFlowControl(interfaceName);
			flowControl = new ComboField("Flow Control:", flowControlInfo.items);
			flowControl.setValue(flowValue);
			addField(flowControl);
		}
		else
		{
			TrunkModePair pair = null;

			// versions older than both 12.1(11)EA1 and 12.1(13)AY use a different row lookup
			DeviceVersionUtil util = DeviceVersionUtil.forDevice(connection);
			// The older row lookup is used only when the version is below both 12.1(11)EA1 and
			// 12.1(13)AY.
			if (util.compareVersion("12.1(11)EA1") == -1 &&
					 util.compareVersion("12.1(13)AY") == -1)
			{
				pair = powerData.getRow(interfaceName);
			}
			else
			{
				pair = powerData.getRowByKey(interfaceName);
			}

			if(flowControlInfo.flagTwo)
			{
				flowCtrlReceive = new ComboField("Flow Ctrl (Receive):",
					flowControlInfo.items);
				flowCtrlReceive.setValue(pair.getPeerMode());
				addField(flowCtrlReceive);
			}

			if(flowControlInfo.flagOne)
			{
				flowCtrlSend = new ComboField("Flow Ctrl (Send):",
					flowControlInfo.items);
				flowCtrlSend.setValue(pair.getLocalMode());
				addField(flowCtrlSend);
			}
		}

		String dot1p = null;
		if(dot1pSupported == true)
		{
			InterfaceValueProvider agentx = null;
			try
			{
				agentx = (InterfaceValueProvider)	connection.getAdapter(
					valueProviderClass == null ?(valueProviderClass = loadClass("app.device.InterfaceValueProvider")): valueProviderClass, this);

				dot1p = agentx.getShowValue(interfaceName);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			dot1pPriority = new ComboField("802.1p Priority:", dot1pValues);
			dot1pPriority.setValue(dot1p);
			addField(dot1pPriority);
		}

		AbstractReportModel value = null;
		if(inlinePowerSupported == true)
		{
			try
			{
				value = (AbstractReportModel) connection.getAdapter(
					reportModelClass == null ?(reportModelClass = loadClass("app.device.AbstractReportModel")): reportModelClass, this);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			String inline = value.getLabel(interfaceName);
			inlinePower = new ComboField("Inline Power:", inlinePowerOptions);
			inlinePower.setValue(inline);
			addField(inlinePower);
		}
	}
	/**
	 * Adapter classes are looked up once by name and then shared by all instances.
	 */
	static Class portAccessClass;
	static Class powerDataClass;
	static Class valueProviderClass;
	static Class reportModelClass;

	/**
	 * Called with true before the single-port reads and with false after the PortFast read. The
	 * two halves mirror each other, so whatever mode is entered is exited. The first matching
	 * instanceof branch decides the sequence a device gets.
	 */
	private void applyPortTweaks(Device connection, DeviceBase conf, boolean beginConfig)
	{
		if (beginConfig)
		{
			if ((connection instanceof FixedConfigDevice)
				|| (connection instanceof CommonSwitch2)
				|| (connection instanceof CommonSwitch6))
			{
				((PortConfigEx) conf).enterPortMode();
			}
			else if (connection instanceof CommonSwitch5)
			{
				((PortConfigEx) conf).enterPortMode();
				conf.enterConfigMode();
			}
			else if (connection instanceof CommonSwitch)
			{
				//
				// 12.1(4)EA1 skips the port mode step
				//

				String version4 = connection.getVersion();
				// Only versions containing "EA" or "AY" switch modes here. Version 12.1(4)EA1
				// enters config mode without the port mode step.
				if (version4.indexOf("EA") != -1 ||
					version4.indexOf("AY") != -1 )
				{
					if (!version4.equals("12.1(4)EA1"))
					{
						((PortConfigEx) conf).enterPortMode();
					}

					conf.enterConfigMode();
				}
			}
			else if ((connection instanceof FastPort)
				|| (connection instanceof AbstractSwitch)
				|| (connection instanceof StandaloneDevice))
			{
				String version = connection.getVersion();
				// Only versions containing "WC", but neither "WC(1)" nor "WC2", need the reader
				// invalidated and config mode entered.
				if (version.indexOf("WC") != -1 &&
					 version.indexOf("WC(1)") == -1 &&
					 version.indexOf("WC2") == -1)
				{
					((SwitchportReader) conf).invalidate();
					conf.enterConfigMode();
				}
			}
		}
		else
		{
			if ((connection instanceof FixedConfigDevice)
				|| (connection instanceof CommonSwitch2)
				|| (connection instanceof CommonSwitch6))
			{
				((PortConfigEx) conf).exitPortMode();
			}
			else if (connection instanceof CommonSwitch5)
			{
				((PortConfigEx) conf).exitPortMode();
				conf.exitConfigMode();
			}
			else if (connection instanceof CommonSwitch)
			{
				//
				// 12.1(4)EA1 skips the port mode step
				//

				String version2 = connection.getVersion();
				if (version2.indexOf("EA") != -1 ||
					 version2.indexOf("AY") != -1)
				{
					if (!version2.equals("12.1(4)EA1"))
					{
						((PortConfigEx) conf).exitPortMode();
					}

					conf.exitConfigMode();
				}
			}
			else if ((connection instanceof FastPort)
				|| (connection instanceof AbstractSwitch)
				|| (connection instanceof StandaloneDevice))
			{
				String version3 = connection.getVersion();
				if (version3.indexOf("WC") != -1 &&
					 version3.indexOf("WC(1)") == -1 &&
					 version3.indexOf("WC2") == -1)
				{
					((SwitchportReader) conf).reset();
					conf.exitConfigMode();
				}
			}
		}
	}

   /**
    * Get the PortFast options for this set of devices.
    */
   private String[] portFastOptions()
   {
 	// Clears allPortFastTrunkCapable as soon as one device lacks the "portfast_trunk" feature.
 	// Nothing here sets it back to true. In multi-port mode a blank first entry means no value is
 	// preselected.
 	String[] displayItems;
 	Iterator it = selectedPorts.iterator();
 	String[] myItems = {"enable", "disable"};
 	String blank = "";
 	String ynfast = "enable when static access";

	//Does each device support PortFast Trunk-mode?
	while(it.hasNext())
	{
		Device connection = (Device) it.next();
		if (!connection.hasFeature("portfast_trunk"))
		{
			allPortFastTrunkCapable = false;
			break;
		}
	}

	if (allPortFastTrunkCapable)
	{
		if (selectedItems.size() == 1)
		{
			displayItems = new String[] {myItems[0], myItems[1], ynfast };
		 }
		 else
		 {
			 displayItems = new String[] {blank, myItems[0], myItems[1] ,ynfast};
		 }
	}
	else
	{
		if (selectedItems.size() == 1)
		{
			displayItems = new String[] {myItems[0], myItems[1]};
		 }
		 else
		 {
			 displayItems = new String[] {blank, myItems[0], myItems[1] };
		 }
	}

	return displayItems;
   }

	/**
	* This method builds the fields when multiple ports are selected.
	*/
	private void buildMultiplePortFields()
	{
		LabelCell host = new LabelCell("Host Name:", "Multiple");
		addField(host);
		// if there is one selected port, we show the host name
		if(selectedPorts.size() == 1)
		{
			String hostname = ((Device) selectedPorts.get(0)).getHostName();
			host.setTextSafely(hostname);
		}

		LabelCell iface = new LabelCell("Interface:", "Multiple");
		addField(iface);

		description = new StringTextCell("Description:",13);
		description.applyValue("?");
		addField(description);

		// status
		status = new ComboField("Status:", statusChoicesWithBlank);
		addField(status);

		if(duplexValues.size() != 0)
		{
			String[] duplexOptions = toChoices(duplexValues, false);
			duplex = new ComboField("Duplex:", duplexOptions);
			addField(duplex);
		}

		if(speedValues.size() != 0)
		{
			String[] speedChoices = toChoices(speedValues, false);
			speed = new ComboField("Speed:", speedChoices);
			addField(speed);
		}

		String items[] = portFastOptions();
		portFast = new ComboField("PortFast", items);
		portFast.setValue("");
		addField(portFast);

		if(flowControlSupported == false)
		{
			//nothing here
		}
		else
		{
			if (flowControlInfo.flagThree)
			{
				flowControl = new ComboField("Flow Control", flowControlInfo.itemsWithNone(0));
				addField(flowControl);
			}
			else
			{
				// build the combo's
				if(flowControlInfo.flagTwo)
				{
					flowCtrlReceive = new ComboField("Flow Ctrl (Receive):",
							flowControlInfo.itemsWithNone(0));
					addField(flowCtrlReceive);
				}

				if(flowControlInfo.flagOne)
				{
					flowCtrlSend = new	ComboField("Flow Ctrl (Send):",
							flowControlInfo.itemsWithNone(0));
					addField(flowCtrlSend);
				}
			}
		}

		if(dot1pSupported == true)
		{
			dot1pPriority = new ComboField("802.1p Priority:", dot1pChoices);
			addField(dot1pPriority);
		}

		if(inlinePowerSupported == true)
		{
			inlinePower = new ComboField("Inline Power:", inlinePowerChoices);
			addField(inlinePower);
		}
	}

	/**
	* This method gets the intersection of speed and duplex values for a set of devices.
	* The speedValues and duplexValues vectors are updated accordingly.
	*/
	private void collectSpeedDuplexOptions()
	{
		// Builds the speed and duplex choices common to every selected port. The first port seeds
		// each list, but only when it offers more than one option. A port with a single fixed
		// option leaves its list empty, and that hides the combo. Example: speeds {auto,10,100}
		// then {auto,100} give {auto,100}.
		for(int it = 0; it < selectedPorts.size(); it++)
		{
			Device connection = (Device) selectedPorts.get(it);
			BasePortTableModel task = (BasePortTableModel) portInfoMap.get(connection);
			java.util.List interfaces = portData.getPortNames(connection);
			if(interfaces.size() == 0)
			{
				//skip devices without selected ports
				continue;
			}

			for(int i = 0; i < interfaces.size(); i++)
			{
				String interfaceName = (String) interfaces.get(i);
				String[] speedOptions = task.getSpeedOptions(interfaceName);
				String[] duplexOptions = task.getDuplexOptions(interfaceName);

				//initialize common values the first time
				if(speedValues == null)
				{
					speedValues = new ArrayList();

					//we only copy the options if there are more then one
					if(speedOptions.length > 1)
					{
						addAllItems(speedValues, speedOptions);
					}
				}

				if(duplexValues == null)
				{
					duplexValues	= new ArrayList();

					//we only copy the options if there are more then one
					if(duplexOptions.length > 1)
					{
						addAllItems(duplexValues, duplexOptions);
					}
				}

				// intersection the common options with new values
				if(speedValues.size() != 0)
				{
					retainMatching(speedValues, speedOptions);
				}
				if(duplexValues.size() != 0)
				{
					retainMatching(duplexValues, duplexOptions);
				}
				// Stops scanning once both lists are empty, because an empty list is never
				// refilled.
				if((speedValues.size() + duplexValues.size()) == 0)
				{
					//no need to process more since all common options are gone
					return;
				}
			}
		}
	}

	/**
	* Is 802.1p and inlinePower supported for this set ports?
	*/
	private void collectSupportFlags()
	{
		for(int i = 0; i < selectedPorts.size(); i++)
		{
			Device connection = (Device)selectedPorts.get(i);

			if(inlinePowerSupported == true)
			{
				// is inlinePower supported?
				inlinePowerSupported &= connection.hasFeature("tel");

				// we don't support Gigabit ports
				if(inlinePowerSupported == true)
				{
					java.util.List interfaceNames = portData.getPortNames(connection);
					boolean gigabitFound = false;

					for(Iterator it = interfaceNames.iterator(); it.hasNext();)
					{
						String iface = it.next().toString();
						gigabitFound = iface.startsWith("Gi");
						if(gigabitFound == true)
						{
							inlinePowerSupported = false;
							break;
						}
					}
				}
			}

			if(dot1pSupported)
			{
				// is 802.1p supported?
				dot1pSupported = connection.hasFeature("802Dot1p");
			}

			boolean anyStillTrue = (inlinePowerSupported ||	dot1pSupported);

			if (!anyStillTrue)
			{
				break;
			}
		}
	}

	/**
	* This method will load the flow control combo from the list of ports.
	*/
	private void loadFlowControl()
	{
		// flow control is shown only when all devices report the same port type.
		flowControlSupported = allPortsSameValue();
		if (flowControlSupported == false)
			return;

		//get the lowest common choice
		flowControlInfo = findFlowControlCommon();
		if (flowControlInfo.items == null)
		{
			flowControlSupported = false;
		}
	}

	/**
	 * True when every selected device reports the same port type. A type of 0 counts as not yet
	 * set. So a device reporting 0 followed by one reporting 5 still matches.
	 */
	private boolean allPortsSameValue()
	{
		boolean bRet = true;

		for(int i = 0; i < selectedPorts.size() && bRet; i++)
		{
			Device connection = (Device)selectedPorts.get(i);
			BasePortTableModel	task = (BasePortTableModel) portInfoMap.get(connection);
			int versionInt = task.getRowCount();

			if (commonVersion == 0)
			{
				commonVersion = versionInt;
			}

			bRet = (commonVersion == versionInt);
		}

		return bRet;
	}

	/**
	 * Keeps the flow control option set with the fewest items over all selected ports. A port
	 * reporting null items ends the search at once and disables flow control. The flags are ANDed
	 * only when a shorter list replaces the current one. If both send and receive flags become
	 * false, items is nulled.
	 */
	private SelectionOptions findFlowControlCommon()
	{
		SelectionOptions retVal = null;
		for (int id = 0; id < selectedPorts.size(); id++)
		{
			Device connection = (Device) selectedPorts.get(id);
			BasePortTableModel task = (BasePortTableModel) portInfoMap.get(connection);
			java.util.List names = portData.getPortNames(connection);
			for (int ip = 0; ip < names.size(); ip++)
			{
				String port = (String)names.get(ip);
				SelectionOptions otherRet = task.getColumnSpec(port);

				if (otherRet.items == null)
				{
					return otherRet;
				}
				if (retVal == null)
				{
					retVal = otherRet;
					continue;
				}

				//pick the smaller choice
				if (retVal.items.length > otherRet.items.length)
				{
					retVal.items = otherRet.items;
					retVal.flagTwo  &= otherRet.flagTwo;
					retVal.flagOne = retVal.flagOne & otherRet.flagOne;
					if (!retVal.flagTwo & !retVal.flagOne)
					{
						retVal.items = null;
						return retVal;
					}
				}
			}
		}
		return retVal;
	}

 private void addAllItems(List toList, Object[] fromItems)
 {
	 for(int i = 0; i < fromItems.length; i++)
	 {
		 toList.add(fromItems[i]);
	 }
 }

 /**
  * With add false, a blank entry is put in front, so ["auto","100"] becomes ["", "auto","100"].
  * With add true, the items are copied unchanged.
  */
 private String[] toChoices(List items, boolean add)
 {
	 String[] retItem;
	 int i = 0;
	 if (!add)
	 {
		 retItem = new String[items.size() + 1];
		 retItem[i++] = "";
	 }
	 else
	 {
		 retItem = new String[items.size()];
	 }

	 for(int j = 0; j < items.size(); j++)
	 {
		 retItem[i++] = (String)items.get(j);
	 }
	 return retItem;
 }

 /**
  * Narrows oldItems in place to the entries also present in newItems and returns the same list.
  * The index is stepped back after a removal so the element that shifted into slot i is still
  * checked. Example: oldItems ["auto","10","100"] with newItems ["auto","100"] leaves
  * ["auto","100"].
  */
 private List retainMatching(List oldItems, String[] newItems)
 {
	 if (oldItems.size() == 0) return oldItems;

	 for (int i = 0; i < oldItems.size(); i++)
	 {
		 boolean found = false;
		 String item = (String)oldItems.get(i);
		 for (int j = 0; j < newItems.length; j++)
		 {
				if (item.equals(newItems[j]))
				{
					found = true;
					break;
				}
		 }
		 if (!found)
		 {
			 oldItems.remove(item);
			 i--;
		 }

		 if (oldItems.size() == 0) break;
	 }
	 return oldItems;
 }

	/**
	* Reads the current device list; nothing else is prepared.
	*/
	public void prepare(BaseComponent2 source) throws ValidationException
	{
		Iterator it = portData.getDevices().iterator();
	}

	/**
	* Applies the changed settings to every selected port.
	*/
	public boolean onSequenceSave(BaseComponent2 source)
		throws ValidationException
	{
		// Sends only the fields the user changed, port by port. Any failed result shows one
		// warning after all ports are processed. The method returns true in every case.
		boolean noWarnings = true;
		DeviceBase conf	= null;
		Iterator it = selectedItems.iterator();
		while(it.hasNext())
		{
			AbstractPort port	= (AbstractPort) it.next();
			Device connection = port.getOwner();
			conf = connection.getConfig();
			String deviceId = connection.getDeviceId();
			String interfaceName	= port.getName();
			boolean noWarnings2	= true;

			if(status != null && status.isChanged())
			{
				noWarnings2	&= checkResult(conf.setStatus(deviceId, interfaceName,
					(String) status.getSelectedValue()));
			}

			if(duplex != null && duplex.isChanged())
			{
				noWarnings2	&= checkResult(conf.setDuplex(deviceId, interfaceName,
					(String) duplex.getSelectedValue()));
			}

			if(speed	!= null && speed.isChanged())
			{
				noWarnings2	&= checkResult(conf.setSpeed(deviceId, interfaceName,
					(String) speed.getSelectedValue()));
			}

			if(portFast != null && portFast.isChanged())
			{
				String choice = (String) portFast.getSelectedValue();

				// NOTE: Values are in the representation
				// of the graphical user interface and it is the job of
				// this page to translate between the two representations.

				if (this.allPortFastTrunkCapable && choice.equals("enable"))
					choice	= "Trunk";
				else
				if (choice.equals("enable when static access"))
					choice	= "enabled";
				else
				if (choice.length() != 0)
					choice += 'd';

				// A blank choice, meaning no PortFast value was chosen, sends nothing.
				if (choice.length() != 0)
				{
					noWarnings2 &= checkResult(conf.setPortFast(deviceId, interfaceName, choice));
				}
			}

			if(description != null && description.isChanged())
			{
				noWarnings2 &= checkResult(conf.setDescription(deviceId, interfaceName, description.getOriginalValue()));
			}

			if(flowControl != null && flowControl.isChanged())
			{
				noWarnings2 &= checkResult(conf.setFlowControl(deviceId, interfaceName,
					(String) flowControl.getSelectedValue()));
			}

			if(flowCtrlReceive != null && flowCtrlReceive.isChanged())
			{
				String choice = (String) flowCtrlReceive.getSelectedValue();
				noWarnings2 &= checkResult(((PortConfigEx)conf).setFlowReceive(
					deviceId, interfaceName, choice));
			}

			if(flowCtrlSend != null && flowCtrlSend.isChanged())
			{
				String choice = (String) flowCtrlSend.getSelectedValue();
				noWarnings2	&= checkResult(((PortConfigEx)conf).setFlowSend(
					deviceId, interfaceName, choice));
			}

			if (dot1pPriority != null && dot1pPriority.isChanged())
			{
				noWarnings2 &= checkResult(conf.setDot1p(deviceId, interfaceName,
					(String)dot1pPriority.getSelectedValue()));
			}

			if (inlinePower != null && inlinePower.isChanged())
			{
				noWarnings2 &= checkResult(conf.setInlinePower(deviceId, interfaceName,
					(String)inlinePower.getSelectedValue()));
			}

			noWarnings &= noWarnings2;
		}
		if (!noWarnings)
			showMessage("Some of settings may not be proceeded as desired.\n"
				   + "Please verify the results using primary Port Setting dialog from pull-down menu");
		return true;
	}

	/**
	 * Converts ClassNotFoundException into NoClassDefFoundError. That is an Error, so the
	 * catch(Exception) blocks around getAdapter do not catch it.
	 */
	static Class loadClass(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
         
}
