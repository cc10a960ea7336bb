/*
 * Builds device objects for a switch cluster from text that a collector returns.
 * discoverDeviceFromInfo chooses between three cases: the commander of a cluster, a standalone
 * switch, or a member under an already discovered parent. The commander and member cases turn one
 * comma separated member line into a Device through parseDeviceLine. Each new device is added to
 * the shared session under a lock, and its ahs implementation is then given the session through
 * onDiscovery. Feature loaders for getFeatureClass() are loaded once into features and applied to
 * each device their matcher accepts. The standalone show version output and the cluster member
 * list are cached on the HierarchyTask so later tasks reuse them.
 */
package app.device;

import com.cisco.cpnm.frmwrk.net.device.DeviceDiscoveryModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

// This class contains the code that is used for discovering members and commander of a Cluster
public abstract class ClusterDeviceDiscovery
  implements DeviceDiscoveryModule
{
	private Logger log = Logger.forLevel(2);

	/**
	 * Holds the feature loaders that loaded successfully; it stays null until loadFeatures runs
	 * and becomes an empty list when nothing was discovered.
	 */
	private List features;

	protected abstract DeviceContext createDevice(AppContext paramAppContext, String paramString);

	/**
	 * Creates the device for the model, loading features on first use, then applies each feature
	 * whose matcher accepts the device; a null from createDevice ends the call before features are
	 * touched.
	 */
	public DeviceContext discoverDevice(AppContext context, String modelName)
	{
		DeviceContext device = this.createDevice(context, modelName);
		if (device == null) {
			return null;
		}

		if (this.features == null)
			this.loadFeatures();

		for (Iterator it = this.features.iterator(); it.hasNext(); )
		{
			FeatureLoader feature = (FeatureLoader)it.next();
			if (feature.getMatcher().matches(device)) {
				feature.apply();
			}
		}

		return device;
	}

	/**
	 * Walks the same list as discoverDevice but never loads it itself, so features must already
	 * have been set by loadFeatures, directly or through discoverDevice.
	 */
	public void notifyFeatures(DeviceContext context)
	{
		Iterator it = this.features.iterator();
		while (it.hasNext()) {
			FeatureLoader feature = (FeatureLoader)it.next();
			if (feature.getMatcher().matches(context)) {
				feature.apply();
			}
		}
	}

	protected abstract Class getFeatureClass();

	/**
	 * Each discovered class name becomes a FeatureLoader, and only loaders whose load() returns
	 * true are kept; a null name list yields an empty list rather than null, so later loops still
	 * run.
	 */
	protected void loadFeatures()
	{
		List names = DynamicDiscoveryHolder.getDiscovered(getFeatureClass());

		if (names == null) {
			this.features = Collections.EMPTY_LIST;
			return;
		}
		this.features = new ArrayList(names.size());
		Iterator iter = names.iterator();
		while (iter.hasNext()) {
			String className = (String)iter.next();
			FeatureLoader feature = new FeatureLoader(className);
			if (feature.load()) {
				this.features.add(feature);
				System.out.println(new StringBuffer().append("Created device-feature: ").append(className).toString());
			}
		}
	}

	// Returns the next comma separated field, or "NA" when it is empty or missing
	private String nextField(StringTokenizer fields)
	{
		// The tokenizer returns delimiters as tokens, so a "," here means the field was empty;
		// otherwise the comma after the value is consumed so the next call starts on the next
		// field. For "5,,up" three calls give "5", "NA" and "up".
		if (fields.hasMoreTokens())
		{
			String s= fields.nextToken(",");
			if (s.compareTo(",") == 0)
				s = "NA";
			else
				if (fields.hasMoreTokens()) {
					fields.nextToken();
				}
			return s;
		}

		return "NA";
	}

	/**
	 * With no parent context it discovers a cluster commander or a standalone switch; otherwise it
	 * builds a member from the line its parent holds. Each path returns null when a step fails and
	 * otherwise returns the device after adding it to the session.
	 */
	public DeviceContext discoverDeviceFromInfo(HierarchyTask hTask)
	{
		DeviceContext deviceContext = null;
		ClusterData sessionData = hTask.getSession();

		String neName = hTask.getName();
		String commanderIP = neName;

		// Commander IP on which the request is issued
		StringTokenizer mainToks = new StringTokenizer(neName, "/");

		// The task name is split on "/": for "A/7" the commander IP is A and the second token is
		// skipped, while a name without a slash is used whole as the IP.
		if(mainToks.hasMoreTokens())
		{
			commanderIP = mainToks.nextToken();
		}
		if(mainToks.hasMoreTokens())
		{
			// Member ESN
			mainToks.nextToken();
		}

		// The class object is looked up once and kept in the static appContextClass; ahxClass and
		// ahsClass below are filled the same lazy way.
		AppContext appContext = (AppContext)ObjectRegistry.lookup(appContextClass == null ? (appContextClass = loadClass("app.device.AppContext")) :  appContextClass);
		// Gets the device collector for the context
		DeviceCollector collector = new DeviceCollector(commanderIP, appContext.getConnectionParams().getPort(), appContext.getConnectionParams().getFile());
		SwitchCliDevice cli = new SwitchCliDevice(commanderIP, appContext.getConnectionParams().getPort(), appContext.getConnectionParams().getFile());
		// A task without a context is a top-level request, so the commander or standalone switch
		// is found here; the member path further down needs the parent's context.
		if(hTask.getContext() == null)
		{
			// The session records its ESN and commander flag only while it is not yet loaded; a
			// CliException at this step ends discovery with null.
			if(!sessionData.isLoaded())
			{
				try
				{
					addToCluster(sessionData, collector, commanderIP);
				}
				catch(CliException cex)
				{
					log.error(cex.getMessage());
					return null;
				}
			}
			// Cluster sessions search the member list for the commander line; other sessions fall
			// through to standalone discovery.
			if(sessionData.isCluster())
			{
				String cluster[] = fetchClusterMembers(hTask, collector);
				if(cluster == null)
				{
					log.error("Could Not get Cluster Members Info: ");
					return null;
				}
				String commanderLine = null;
				String memberESN = null;
				String clusterlabel = null;
				int i;
				// Each line is read with nextField in the same column order as parseDeviceLine:
				// the second field goes to memberESN, and after seventeen more reads clusterlabel
				// holds the role field at index 18. The loop stops at the first line labelled CC
				// or AC, so memberESN then holds that line's value.
				for(i = 0; i < cluster.length; i++)
				{
					StringTokenizer fields = new StringTokenizer(cluster[i], ",", true);
					nextField(fields);
					memberESN = nextField(fields);
					for(int j = 1; j < 18; j++)
						clusterlabel = nextField(fields);

					if(clusterlabel != null && (clusterlabel.equals("CC") || clusterlabel.equals("AC")))
					{
						// This line describes the commander
						commanderLine = cluster[i];
						break;
					}
				}

				// With no line labelled CC or AC there is no commander to create, so discovery
				// stops.
				if(commanderLine == null)
				{
					log.error("Could Not get Commander NE info: ");
					return null;
				}
				DeviceContext newContext = parseDeviceLine(commanderLine, appContext, collector, cli);
				if(newContext == null)
				{
					log.info("Commander NE is NULL");
					return null;
				}
				deviceContext = newContext;
				// Register the cluster member information with the commander
				// Key is commander IP/member ESN
				String key = new StringBuffer(25).append(commanderIP).append("/").append(memberESN).toString();
				// The group is built from all member lines, removeMember is called with the
				// commander's own key such as "A/7", and the group is registered on the commander
				// as its ahx implementation, which the member path later reads through getMember.
				ClusterGroup clusterMember = new ClusterGroup(cluster, commanderIP);
				clusterMember.removeMember(key);
				deviceContext.registerImplementation(ahxClass == null ? (ahxClass = loadClass("app.device.ahx")) : ahxClass, clusterMember);

				// Devices are added while holding the session's lock, so concurrent tasks sharing
				// the session add one at a time; a ConfigException2 from addDevice is ignored and
				// discovery goes on.
				synchronized(sessionData)
				{
					try
					{
						sessionData.addDevice((Device)deviceContext);
						log.info("\nCreated Commander NE\n");

					}
					catch(ConfigException2 cex)
					{
					}
				}
				try
				{
					// The device's ahs implementation receives the session through onDiscovery; a
					// DeviceException is logged, but the commander is still returned.
					ahs hs = (ahs)deviceContext.lookupImplementation(ahsClass == null ? (ahsClass = loadClass("app.device.ahs")) : ahsClass);
					hs.onDiscovery(sessionData);
				}
				catch(DeviceException dex)
				{
					log.error((new StringBuffer()).append("Could Not start hierarchy discovery.\n ").append(dex.getMessage()).toString());
				}
				return deviceContext;
			}
			// Not a cluster, so the switch is built from its own show version output.
			deviceContext = discoverStandalone(hTask, appContext, collector, cli); // Creating instance of standalone switch (commander)
			if(deviceContext == null)
				return null;
			synchronized(sessionData)
			{
				try
				{
					sessionData.addDevice((Device)deviceContext);
				}
				catch(ConfigException2 cex)
				{
				}
			}

			try
			{
				ahs hs = (ahs)deviceContext.lookupImplementation(ahsClass == null ? (ahsClass = loadClass("app.device.ahs")) : ahsClass);
				hs.onDiscovery(sessionData);
			}
			catch(DeviceException dex)
			{
				log.error((new StringBuffer()).append("Could Not start hierarchy discovery.\n ").append(dex.getMessage()).toString());
			}
			return deviceContext;
		}

		// A task with a context is a member: its line comes from the parent's ahx implementation,
		// keyed by the full task name, and is parsed the same way as the commander line.
		DeviceContext parent = hTask.getContext();
		String memberInfo = null;
		if(parent != null)
		{
			try
			{
				ahx cm = (ahx)parent.lookupImplementation(ahxClass == null ? (ahxClass = loadClass("app.device.ahx")) : ahxClass);
				memberInfo = cm.getMember(neName);
			}
			catch(DeviceException dex)
			{
				log.error((new StringBuffer()).append("Could Not get the NE Info from the Commander NE. ").append(dex.getMessage()).toString());
				return null;
			}
			DeviceContext newContext = parseDeviceLine(memberInfo, appContext, collector, cli);
			if(newContext == null)
				return null;
			deviceContext = newContext;
			synchronized(sessionData)
			{
				try
				{
					sessionData.addDevice((Device)deviceContext);
				}
				catch(ConfigException2 cex)
				{
				}
			}
			try
			{
				((ahs)deviceContext.lookupImplementation(ahsClass == null ? (ahsClass = loadClass("app.device.ahs")) : ahsClass)).onDiscovery(sessionData);
			}
			catch(DeviceException dex)
			{
				log.error((new StringBuffer()).append("Could Not start hierarchy discovery. ").append(dex.getMessage()).toString());
			}
			return deviceContext;
		}
		log.error("Parent NE is null. Commander NE is required to create member NE. ");
		return null;
	}

	/**
	 * Reads one member line field by field in fixed column order (0 ESN, 1 address, 2 status, 3
	 * product id, 4 model, then location, MAC, hop count, uptime, commander MAC, slot count, two
	 * slots, role and HSRP priority) and runs the collector command against the device's address
	 * in between. It fills a Device from both and returns null only when createDevice gives no
	 * device.
	 */
	private DeviceContext parseDeviceLine(String bundleLine, AppContext appContext, DeviceCollector collector, SwitchCliDevice cli)
	{
		List handlers = new ArrayList();

		Device device = null;
		int esn = 0;
		int desireESN = 0;

		StringTokenizer bundleFields = new StringTokenizer(bundleLine, ",", true);

		try
		{
			// An unparsable ESN, including the "NA" that nextField gives for an empty field, is
			// logged and leaves desireESN at 0.
			Integer tempVal = new Integer(nextField(bundleFields));
			desireESN = tempVal.intValue();
			// Retrieves the Value for VBN
		}
		catch(NumberFormatException ex)
		{
			log.info((new StringBuffer()).append("ClusterAdapter: Unable to parse value for VBN - ").append(ex.getMessage()).toString());
		}
		String desireMAC_IP = nextField(bundleFields);
		String desireStatus = nextField(bundleFields);
		String desireProdId = nextField(bundleFields);
		// Product Id
		if(desireProdId.equals("NA"))
			desireProdId = "N/A";
		String desireModel = nextField(bundleFields);
		boolean is1900Or2820 = false;

		// Checking for 1900 or 2820 switches
		if(desireModel.indexOf("1900") != -1 || desireModel.indexOf("2820") != -1)
			is1900Or2820 = true;

		// For a 1900 model that is up, the exact model name is read from the CLI by ESN (ESN 3
		// becomes "es3"); for one that is down, the reported name is kept and only an error is
		// logged.
		if(desireModel.indexOf("1900") != -1 && desireStatus.equalsIgnoreCase("up"))
		{
			desireModel = cli.getModelName((new StringBuffer()).append("es").append(desireESN).toString());
		} else
		if(desireModel.indexOf("1900") != -1)
			log.error((new StringBuffer()).append("ClusterAdapter: Unable to determine exact model type of a 1900 series switch (ESN ").append(desireESN).append(") because it is down").toString());
		device = (Device)createDevice(appContext, desireModel);
		if(device == null)
		{
			return null;
		}
		else
		{
			// A down CommonSwitch2 is replaced by an Unknown device whose type name shows the
			// reported model.
			if((device instanceof CommonSwitch2) && desireStatus.equalsIgnoreCase("down"))
			{
				// Don't know the type - set the exact type to be displayed
				device = Device.createDevice(appContext, "Unknown");
				device.typeName = desireModel;
			}
			device.esn = desireESN;
			device.ipAddress = desireMAC_IP;
			device.status = desireStatus;
			device.productId = desireProdId;
			// product id 
			device.model = desireModel; //product name

			// All the values for the switch are set, now the getversion is obtained
			String bundleOutput[] = collector.runCommand(device.ipAddress);
			String versionBundle = collector.join(bundleOutput);

			// The joined collector output is read as a table row: fields 2, 3, 9, 4, 6 and 5 give
			// serial number, software version, release, hardware version, managed flag and
			// description. The raw output lines are kept for the stack, port and memory parsing
			// below.
			TableRow vers = new TableRow(versionBundle);
			device.serialNumber = vers.getField(2);
			device.softwareVersion = vers.getField(3);

			// Extract the release info from the version info

			device.release = ReleaseInfo.parse(vers.getField(9));
			device.hardwareVersion = vers.getField(4);
			// The managed flag is read from the version as for a standalone switch.
			if(vers.getField(6).equals("Y"))
				device.managed = true;

			device.description = vers.getField(5);

			// Text from "written from" onward is cut off, so "Switch X written from Y" becomes
			// "Switch X".
			int idx = device.description.indexOf("written from");

			if(idx != -1)
				device.description = device.description.substring(0, idx).trim();

			String labelName = "";
			labelName = vers.getField(10); // Obtaining the switch Name

			// An empty or "Unknown" label falls back to the trimmed description.
			if(labelName.equals("") || labelName.equals("Unknown"))
				device.name = device.description;
			else
				device.name = labelName;

			if(device instanceof CommonSwitch2)
			{
				try
				{
					// StackModule counts members in the first output line; a count of exactly 1
					// sets enabled to false, and a CliException leaves the flag as it was.
					int stackedSwitchesCount = StackModule.getMembers(bundleOutput[0]).size();
					if(stackedSwitchesCount == 1)
						((CommonSwitch2)device).enabled = false;
				}
				catch(CliException cv)
				{
					log.error("ClusterAdapter: Unable to determine if switch is stacked.");
				}
			}
			// Reading of the member line resumes at index 5; the version handling above does not
			// touch bundleFields, so these calls must keep their column order: location, skip,
			// MAC, two skips, hop count.
			device.location = nextField(bundleFields);
			nextField(bundleFields);
			device.macAddress = nextField(bundleFields); // MAC address

			nextField(bundleFields);
			nextField(bundleFields);

			String hopCount = nextField(bundleFields);

			// An unparsable hop count is logged and leaves hopCount as it was.
			if(hopCount.compareTo("") != 0)
				try
			{
					Integer tempVal = new Integer(hopCount);
					device.hopCount = tempVal.intValue();
			}
			catch(NumberFormatException ex)
			{
				log.error((new StringBuffer()).append("ClusterAdapter: Unable to parse value for hopcount - ").append(hopCount).append(", ").append(ex.getMessage()).toString());
			}
			else
				device.hopCount = 0;
			device.uptime = nextField(bundleFields);
			device.commanderMac = nextField(bundleFields); // Now the Commander MAC for each device is obtained
			nextField(bundleFields);

			nextField(bundleFields);

			String slotCount; 
			slotCount = nextField(bundleFields);
			// A slot count that is not a number, including "NA", sets slotCount to 0.
			try
			{
				Integer tempVal = new Integer(slotCount);
				device.slotCount = tempVal.intValue();
			}
			catch(NumberFormatException ex)
			{
				log.info((new StringBuffer()).append("Abstarct NEDM: The number of slots [").append(slotCount).append("] was invalid for switch [").append(device.productId).append("] - ").append(ex).toString());
				device.slotCount = 0;
			}

			try
			{
				String info = nextField(bundleFields);
				// When there is at least one slot, a missing entry is stored as "Empty"; otherwise
				// the raw value, possibly "NA", is stored. Slot 2 follows the same rule, and each
				// SlotException is only logged.
				if((device.slotCount > 0) && info.equals("NA"))
					device.addSlot(1, "Empty");
				else
					device.addSlot(1, info);
			}
			catch(SlotException ex)
			{
				log.error((new StringBuffer()).append("Abstarct NEDM: Could not add slot 1 for [").append(device.productId).append("] - ").append(ex).toString());
			}
			try
			{
				String info = nextField(bundleFields);
				if((device.slotCount > 0) && info.equals("NA"))
					device.addSlot(2, "Empty");
				else
					device.addSlot(2, info);
			}
			catch(SlotException ex)
			{
				log.error((new StringBuffer()).append("Abstarct NEDM: Could not add slot 2 for [").append(device.productId).append("] - ").append(ex).toString());
			}

			// Environment data is read through the console with "es" plus the ESN, and only when
			// the Tel menu item is enabled and the device has an ESN.
			if(device.isMenuItemEnabled("Tel"))
			{
				if(device.hasEsn())
				{
					device.environment = device.getConsole().getEnvironmentInfo((new StringBuffer()).append("es").append(device.esn).toString());
				} else
				{
					log.error((new StringBuffer()).append("Abstarct NEDM: Unable to determine environment information for a switch (ESN ").append(desireESN).append(") because it is down").toString());
				}
			}
			// Fields 18 and 19 hold the role name and the HSRP priority; an unparsable priority
			// becomes 0.
			device.roleName = nextField(bundleFields); // Commander Status
			device.deviceRole = Device.roleFromName(device.roleName);

			String prioVal = nextField(bundleFields); // HSRP priority
			try
			{
				Integer val = new Integer(prioVal);
				device.hsrpPriority = val.intValue();
			}
			catch(NumberFormatException ex)
			{
				log.error((new StringBuffer()).append("ClusterAdapter: The HSRP priority [").append(prioVal).append("] was invalid for switch [").append(device.productId).append("] - ").append(ex).toString());
				device.hsrpPriority = 0;
			}

			// Port and memory data are parsed from the version output only for devices with an
			// ESN, and memory only when supportsMemory is set.
			if(device.hasEsn())
			{
				device.dataReady = device.getConsole().getPortInfo(bundleOutput);
				if(device.supportsMemory)
					try
					{
						device.memorySize = device.getConsole().getMemorySize(bundleOutput);
					}
					catch(CliException ex)
					{
						log.error((new StringBuffer()).append("Memory size for switch [").append(device.productId).append("] could not be determined - ").append(ex.toString()).toString());
					}
			}


			// With redirect allowed, a switch that is neither 1900/2820 nor vegas gets
			// homepage.htm, or basiccfg.html when its name contains XP, XU or XW or equals WC(1);
			// the others get homepage.htm. Without redirect, 1900/2820 switches get an empty URL
			// and all others a path under /level/ plus the application level.
			if(appContext.isRedirectAllowed())
			{
				if(!is1900Or2820 && !device.isMenuItemEnabled("is_vegas_switch"))
				{
					String homepage = "/homepage.htm";

					if(device.name.indexOf("XP") != -1 || device.name.indexOf("XU") != -1 || device.name.indexOf("XW") != -1 || device.name.equals("WC(1)"))
						homepage = "/basiccfg.html";
					device.webUrl = (new StringBuffer()).append("http://").append(device.getAddress()).append(device.getPortSuffix()).append("/").append(device.getBasePath()).append(homepage).toString();
				} else
				{
					device.webUrl = (new StringBuffer()).append("http://").append(device.getAddress()).append(device.getPortSuffix()).append("/").append(device.getBasePath()).append("/homepage.htm").toString();
				}
			} else
			{
				if(is1900Or2820)
					device.webUrl = "";
				else if(device.isMenuItemEnabled("is_vegas_switch"))
					device.webUrl = (new StringBuffer()).append("http://").append(device.getAddress()).append(device.getPortSuffix()).append("/").append(device.getBasePath()).append("/level/").append(appContext.getLevel()).append("/homepage.htm").toString();
				else
					device.webUrl = (new StringBuffer()).append("http://").append(device.getAddress()).append(device.getPortSuffix()).append("/").append(device.getBasePath()).append("/level/").append(appContext.getLevel()).append("/homepage.htm").toString();
			}
			// A commander that reports no commander MAC uses its own MAC, and its uptime is set to
			// "0".
			if(device.commanderMac.compareTo("NA") == 0 && device.roleName.compareTo("CC") == 0)
			{
				device.commanderMac = device.macAddress;
				device.uptime = "0";
			}
			if(device.isRedundant() && !device.isPrimary())
				device.finalInfo = device.baseInfo;
			// Status is set again from the member line just before features are notified.
			device.status = desireStatus;

			notifyFeatures(device);
			return device;
		}
	}

	/**
	 * Builds a device from show version output alone; the output is cached on the task under the
	 * command path, and field 0 selects the model class. The device is registered with the stack
	 * service, and finishConstruction is called after features are notified.
	 */
	private DeviceContext discoverStandalone(HierarchyTask hTask, AppContext appContext, DeviceCollector collector, SwitchCliDevice cli) {
		Device device = null;

		String bundleOutput[];
		String persistCmd = "/exec/show/version/CR";

		bundleOutput = hTask.getCache(persistCmd);

		if(bundleOutput == null)
		{
			bundleOutput = collector.runCommand((String)null);
			hTask.putCache(persistCmd, bundleOutput);
		} else
			log.info((new StringBuffer()).append("\n Cache is used for Command: ").append(persistCmd).append("\n").toString());
		String versionBundle = collector.join(bundleOutput);

		TableRow fields = new TableRow(versionBundle);
		device = (Device)createDevice(appContext, fields.getField(0));
		if(device == null) {
			return null;
		} else {
			device.model = fields.getField(0);
			device.productId = fields.getField(1);
			device.serialNumber = fields.getField(2);
			device.softwareVersion = fields.getField(3);
			device.hardwareVersion = fields.getField(4);
			device.description = fields.getField(5);
			
			String labelName = "";
			labelName = fields.getField(10); // Obtaining the switch Name

			if(labelName.equals("") || labelName.equals("Unknown"))
				device.name = device.description;
			else
				device.name = labelName;
			
			if(fields.getField(6).equals("Y"))
				device.managed = true;
			if(fields.getField(7).equals("Y"))
				device.dataReady = true;
			device.macAddress = fields.getField(8);

			device.release = ReleaseInfo.parse(fields.getField(9));
			// An enhanced CLI marks the switch as a member rather than as standalone.
			if(cli.isEnhanced())
				device.deviceRole = Device.MEMBER;
			else
				device.deviceRole = Device.STANDALONE;
			device.status = "Up";
			device.ipAddress = null;

			try
			{
				// Slots 1 and 2 are read from the console only when the slot list has fewer than
				// three entries; slotCount is the list size minus one, so three entries give 2.
				if(device.slots.size() < 3)
				{
					device.addSlot(1, device.getConsole().getSlot(null,1));
					device.addSlot(2, device.getConsole().getSlot(null,2));
					device.slotCount = device.slots.size() -1;
				}
			}
			catch(SlotException ex)
			{
				log.info((new StringBuffer()).append("Abstract NEDM: Could not add slots [").append(device.productId).append("] - ").append(ex).toString());
			}
			
			if(device.supportsMemory)
			{
				try
				{
					device.memorySize = device.getConsole().getMemorySize(bundleOutput);
				}
				catch(CliException ex)
				{
					log.error((new StringBuffer()).append("Memory size for switch [").append(device.productId).append("] could not be determined - ").append(ex.toString()).toString());			
				}
			}

			StackModule m = (StackModule)appContext.getServiceRegistry().get("stack");
			List devices = new ArrayList();
			devices.add(device); 
			m.registerDevices(devices);
			notifyFeatures(device);
			device.finishConstruction();
			return device;  
		}
	}

	/**
	 * Runs a single collector command whose row gives the ESN in field 0 and the role in field 1;
	 * CC or AC marks the switch as commander when it is added to the session under the commander
	 * IP.
	 */
	private void addToCluster(ClusterData context, DeviceCollector collector, String rootString)
	throws CliException
	{
		boolean isCommaderOrAC = false;
		String res = collector.runCommandSingle(null);
		TableRow row = new TableRow(res);
		String esn = row.getField(0);
		if(row.getField(1).equals("CC") || row.getField(1).equals("AC"))
		{
			isCommaderOrAC = true;
		}
		context.addMember(rootString, esn, isCommaderOrAC);
	}

	/**
	 * Uses the cached member list when one exists, otherwise asks the collector. The first line
	 * decides success: null, empty or containing "Operation timed out" is logged and gives null,
	 * and only a successful list is stored in the cache.
	 */
	private String[] fetchClusterMembers(HierarchyTask hTask, DeviceCollector collector)
	{
		String emptyStr;
		String cluster_member_command ="/exec/show/cluster/members/html/CR";

		String members[] = hTask.getCache(cluster_member_command);

		if(members == null)
		{
			members = collector.getClusterMembers();
		}
		else  
			log.info((new StringBuffer()).append("\n").append(this).append(": Cache is used for Command: ").append(cluster_member_command).append("\n").toString());


		if(members[0] == null || members[0].equals("") || members[0].indexOf("Operation timed out") != -1)
		{
			emptyStr = "Failed to gather the list of cluster members";
			if(members[0] != null)
				emptyStr = (new StringBuffer()).append(emptyStr).append(" - ").append(members[0]).toString();
			log.error(emptyStr);
			return null;
		} else
		{
			hTask.putCache(cluster_member_command, members);      
			return members;
		}
	}

	/**
	 * Resolves a class by name and turns ClassNotFoundException into NoClassDefFoundError, so
	 * callers need no checked exception.
	 */
	public static Class loadClass(String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch(ClassNotFoundException classnotfoundexception)
		{
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

	/**
	 * Filled on first lookup by the expressions above and reused afterwards.
	 */
	public static Class appContextClass;
	public static Class ahxClass;
	public static Class ahsClass;
}
