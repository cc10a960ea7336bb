/*
 * Creates a device for one cluster member switch and adds it to the session's cluster data.
 * getNetworkElement splits the task name into an address and an optional second part. It asks the
 * parent device context for that member's comma-separated summary line and passes the line to
 * buildSwitch. buildSwitch reads the summary fields in a fixed order, queries the switch itself
 * for serial, version and description values, and sets the web URL. It then registers the device
 * with the "stack" service. The two static Class fields are filled on first use and shared by
 * every instance.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import app.device.ahx;
import app.device.AppContext;

public class NeDiscoveryAdapter {

    private Logger log = Logger.create(2);

    /**
     * Builds the member switch named by the task and adds it to the cluster.
     *
     * @return the device context or null.
     */
    public DeviceContext getNetworkElement(HierarchyTask task) {
        // Example: a task name "a/7" gives ipFromPath "a" and vbn "7"; a name without "/" leaves
        // ipFromPath as the whole name and vbn null.
        ClusterData clusterData = task.getSession();
        String vbn;
        String ipFromPath;
        String deviceName = task.getName();
        ipFromPath = deviceName;
        vbn = null;

        StringTokenizer tokenizer = new StringTokenizer(deviceName, "/");
        if (tokenizer.hasMoreTokens()) ipFromPath = tokenizer.nextToken();
        if (tokenizer.hasMoreTokens()) vbn = tokenizer.nextToken();
        log.info("NEDM: GNE: The IP is: " + ipFromPath);
        if (vbn != null) log.info("NEDM: GNE: The esn is: " + vbn);

        // The ternary loads the class only while contextClass is still null; later calls reuse the
        // cached Class.
        AppContext context = (AppContext) ObjectRegistry.lookup(contextClass == null ? (contextClass = loadClass("app.device.AppContext")) : contextClass);

        // Both connections use the address from the task name with the port and file of the shared
        // context's connection.
        DeviceCollector switchMibConnection =
                new DeviceCollector(ipFromPath, context.getConnection().getPort(), context.getConnection().getFile());

        SwitchCliDevice cliConnection =
                new SwitchCliDevice(ipFromPath, context.getConnection().getPort(), context.getConnection().getFile());

        DeviceContext deviceContext = task.getContext();

        DeviceContext neInstance = null;
        // A member device can only be built through the parent context; without it, the method
        // logs and returns null.
        if (deviceContext != null) {
            String vbnInfo;
            try {
                // The full task name, not just the address, is passed to getMember to select the
                // member's summary line.
                vbnInfo = ((ahx) deviceContext.lookupImplementation(membersClass == null ? (membersClass = loadClass("app.device.ahx")) : membersClass)).getMember(deviceName);
            } catch (HelpException exp) {
                log.warn("Could Not get the NE Info from the Commander NE. " + exp.getMessage());
                // If the member summary can't be read, nothing is built and the caller gets null.
                return null;
            }
            DeviceContext vRef = buildSwitch(vbnInfo, context, switchMibConnection, cliConnection);
            neInstance = vRef;

            if (vRef == null) return null;
            // Locking clusterData serializes this add with any other code that synchronizes on the
            // same session object.
            synchronized (clusterData) {
                log.info("NEDM: GNE: Trying to add Unknown NE \n");

                try {
                    // If add throws ConfigException2, the device built above is still returned.
                    clusterData.add((Device) vRef);
                    log.info("\nCreated Unknown NE\n");
                } catch (ConfigException2 exp) {
                }
            }
        } else log.warn("Parent NE is null. Commander NE is required to create member NE. ");
        return (neInstance);
    }

    /**
     * Returns the next comma separated field, or "NA" when the field is empty or missing.
     */
    private String nextField(StringTokenizer viewSlots) {
        // The tokenizer returns the "," delimiters as tokens, so each field is followed by a
        // separator token that must be consumed. Example for "5,,up": the first call returns "5"
        // and eats the comma; the second sees "," and returns "NA"; the third returns "up".
        String rowRender;

        if (viewSlots.hasMoreTokens()) {
            rowRender = viewSlots.nextToken(",");

            if (rowRender.compareTo(",") == 0) {
                rowRender = "NA";
            } else if (viewSlots.hasMoreTokens()) {
                viewSlots.nextToken();
            } // end else if
        } // end if
        else {
            rowRender = "NA";
        } // end else

        return rowRender;
    }

    /**
     * This method constructs an instance of a switch from the member summary and registers it with the stack
     * service.
     */
    private DeviceContext buildSwitch(String data,
                                      AppContext context,
                                      DeviceCollector contextParams,
                                      SwitchCliDevice switchCliDevice) {
        Device sample;
        // The nextField calls below must keep this order, since each call consumes one
        // comma-separated field; adding or removing one shifts every later field.
        int vbn = 0;
        boolean is1900 = false;
        List switchList = new ArrayList();
        // Tokenize switch data
        int line = 0;
        StringTokenizer viewSlots = new StringTokenizer(data, ",", true);

        // Grab the esn of the switch
        try {
            // An empty first field comes back as "NA", fails to parse, and leaves vbn at 0.
            vbn = new Integer(nextField(viewSlots)).intValue();
        } catch (NumberFormatException exp) {
            log.info("ClusterAdapter: Unable to parse value for VBN - " + exp.getMessage());
        } // end catch

        String paramsStr = nextField(viewSlots);
        String paramsRefVal = nextField(viewSlots);
        String paramsVal = nextField(viewSlots);

        if (paramsVal.equals("NA"))
            paramsVal = "N/A";

        String inline = nextField(viewSlots);
        // A model containing "1900" or "2820" sets is1900, which later decides the web URL form.
        if ((inline.indexOf("1900") != -1) || (inline.indexOf("2820") != -1))
            is1900 = true;
        else
            is1900 = false;

        // Only "1900" models are refined through the CLI, and only when the status is "up"; for
        // vbn 3 the query key is "es3".
        if (inline.indexOf("1900") != -1) {
            if (paramsRefVal.equalsIgnoreCase("up")) {
                inline = switchCliDevice.getModelName("es" + vbn);
            } else {
                log.warn("ClusterAdapter: Unable to determine exact model type " +
                        "of a 1900 series switch (ESN " + vbn + ") because it is down");
            } // end else
        } // end if
        sample = new Catalyst2900Device(context);

        if (sample == null) {
            return null;
        } // end if

        // A CommonSwitch2 whose status is "down" is replaced by a generic "Unknown" device that
        // keeps the reported model as its type name.
        if ((sample instanceof CommonSwitch2) && paramsRefVal.equalsIgnoreCase("down")) {
            sample = Device.createDevice(context, "Unknown");
            sample.typeName = inline;
        } // end if

        sample.esn = vbn;
        sample.ipAddress = paramsStr;
        sample.status = paramsRefVal;
        sample.productId = paramsVal;
        sample.model = inline;

        // Get info string from actual switch
        String[] CALL_STR = contextParams.queryFields(sample.ipAddress);
        // The switch is queried at the address from the summary's second field, not at the address
        // from the task name.
        String MAC_STR = contextParams.fetch(CALL_STR);

        TableRow UPTIME_STR = new TableRow(MAC_STR);
        sample.serialNumber = UPTIME_STR.getValue(2);
        sample.softwareVersion = UPTIME_STR.getValue(3);
        sample.memoryType = SwitchTypes.parse(UPTIME_STR.getValue(9));
        sample.hardwareVersion = UPTIME_STR.getValue(4);
        sample.description = UPTIME_STR.getValue(5);

        // Cut off any trailing "written from" text
        int index = sample.description.indexOf("written from");

        if (index != -1) {
            sample.description = sample.description.substring(0, index).trim();
        } // end if

        String SLOT_1_STR = UPTIME_STR.getValue(10);

        // When value 10 is empty or "Unknown", the description stands in for the name.
        if (SLOT_1_STR.equals("") || SLOT_1_STR.equals("Unknown")) {
            sample.name = sample.description;
        } // end if
        else {
            sample.name = SLOT_1_STR;
        } // end else

        if (sample instanceof CommonSwitch2) {
            try {
                // A stack with a single member marks the switch as not enabled.
                if (StackModule.getMembers(CALL_STR[0]).size() == 1) {
                    ((CommonSwitch2) sample).enabled = false;
                } // end if
            } // end try
            catch (ConfigException3 exp) {
                log.warn("ClusterAdapter: " + "Unable to determine if switch is stacked.");
            } // end catch
        } // end if

        // The three skipped fields around the MAC address are read only to advance past them.
        sample.location = nextField(viewSlots);
        nextField(viewSlots);
        sample.macAddress = nextField(viewSlots);
        nextField(viewSlots);
        nextField(viewSlots);

        String HOP_STR = nextField(viewSlots);
        // An empty field arrives here as "NA", which fails to parse; the warning is logged and
        // hopCount keeps its prior value.
        if ((HOP_STR).compareTo("") != 0) {
            try {
                sample.hopCount = new Integer((HOP_STR));
            } catch (NumberFormatException exp) {
                log.warn("ClusterAdapter: Unable to parse value for hopcount - " + HOP_STR + ", " + exp.getMessage());
            } // end catch
        } else sample.hopCount = 0;


        sample.uptime = nextField(viewSlots);
        sample.commanderMac = nextField(viewSlots);

        nextField(viewSlots);

        nextField(viewSlots);

        String uptimeSlot = nextField(viewSlots);

        try {
            // A missing or non-numeric slot count becomes 0.
            sample.slotCount = new Integer(uptimeSlot);
        } catch (NumberFormatException exp) {
            log.info("ClusterAdapter: The number of slots [" +
                    uptimeSlot + "] was invalid for switch [" +
                    sample.productId + "] - " + exp);

            sample.slotCount = 0;
        } // end catch

        // Setup slots
        String rowRender;
        rowRender = null;
        try {
            rowRender = nextField(viewSlots);

            // With at least one slot, a missing slot field is shown as "Empty"; with zero slots
            // the "NA" value is stored as is.
            if ((sample.slotCount > 0) && rowRender.equals("NA")) {
                sample.setSlot(1, "Empty");
            } // end if
            else {
                sample.setSlot(1, rowRender);
            } // end else
        } // end try
        catch (SlotException exp) {
            log.warn("ClusterAdapter: " + "Exception while determining slot 1 for [" + sample.productId + "] - " + exp);
        } // end catch

        rowRender = null;
        try {
            rowRender = nextField(viewSlots);

            if ((sample.slotCount > 0) && rowRender.equals("NA")) {
                sample.setSlot(2, "Empty");
            } // end if
            else {
                sample.setSlot(2, rowRender);
            } // end else
        } // end try
        catch (SlotException exp) {
            log.warn("ClusterAdapter: " + "Exception while determining slot 2 for [" + sample.productId + "] - " + exp);
        } // end catch

        // Environment data is read from the console only for "Tel" type switches that have an ESN.
        if (sample.matchesType("Tel")) {
            if (sample.hasEsn()) {
                sample.environment = sample.getConsole().getEnvironment("es" + sample.esn);
            } // end if
            else {
                log.warn("ClusterAdapter: " + "Unable to determine environment information for a switch " +
                        "(ESN " + vbn + ") because it is down");
            } // end else
        } // end if

        sample.roleName = nextField(viewSlots);
        sample.deviceType = Device.roleFromName(sample.roleName);

        String crole = nextField(viewSlots);
        try {
            // An invalid HSRP priority is logged and stored as 0.
            sample.hsrpPriority = new Integer(crole);
        } // end try
        catch (NumberFormatException exp) {
            log.warn("ClusterAdapter: " + "The HSRP priority [" + crole +
                    "] was invalid for switch [" + sample.productId + "] - " +
                    exp);
            sample.hsrpPriority = 0;
        } // end catch

        String linerr = null;

        // Load port definitions
        if (sample.hasEsn()) {
            // Port definitions and memory size need the console and are loaded only when the
            // switch has an ESN; memory size also needs memoryKnown.
            sample.portDefinitions = sample.getConsole().loadPortDefinitions(CALL_STR);

            if (sample.memoryKnown) {
                try {
                    sample.memorySize = sample.getConsole().getMemorySize(CALL_STR);
                } // end try
                catch (ConfigException3 exp) {
                    log.warn("Memory size for switch " + "[" + sample.productId + "] could not be determined - " + exp.toString());
                } // end catch
            } // end if
        } // end if


        // With web access enabled, "1900"/"2820" and "is_vegas_switch" devices use /homepage.htm,
        // names containing XP, XU or XW or equal to "WC(1)" use /basiccfg.html, and the rest use
        // /homepage.htm. Otherwise "1900"/"2820" models get an empty URL and all others embed the
        // context's access level under /level/.
        if (context.isWebEnabled()) {
            if ((is1900 == true) || (sample.matchesType("is_vegas_switch"))) {
                sample.webUrl =
                        "http://" + sample.getHostPart() + sample.getPortPart() + "/" + sample.getPath() + "/homepage.htm";
            } // end if
            else {
                String pageName = "/homepage.htm";
                if ((sample.name.indexOf("XP") != -1) || (sample.name.indexOf("XU") != -1) ||
                        (sample.name.indexOf("XW") != -1) || (sample.name.equals("WC(1)"))) {
                    pageName = "/basiccfg.html";
                } // end if
                sample.webUrl =
                        "http://" + sample.getHostPart() + sample.getPortPart() + "/" + sample.getPath() + pageName;
            } // end else
        } // end if
        else {
            if (is1900 == true) {
                sample.webUrl = "";
            } // end if
            else if ((sample.matchesType("is_vegas_switch"))) {
                sample.webUrl =
                        "http://" + sample.getHostPart() + sample.getPortPart() + "/" + sample.getPath() + "/level/" +
                                context.getAccessLevel() + "/homepage.htm";
            } // end if
            else {
                sample.webUrl =
                        "http://" + sample.getHostPart() + sample.getPortPart() + "/" + sample.getPath() + "/level/" +
                                context.getAccessLevel() + "/homepage.htm";
            } // end else
        } // end else

        // A commander ("CC") reporting no commander MAC uses its own MAC, and its uptime is set to
        // "0".
        if ((sample.commanderMac.compareTo("") == 0) || (sample.commanderMac.compareTo("NA") == 0)) {
            if (sample.roleName.compareTo("CC") == 0) {
                sample.commanderMac = sample.macAddress;
                sample.uptime = "0";
            } // end if
        } // end if

        if (sample.isPrimary() && sample.isPhysical()) {
            sample.fallbackName = sample.pathName;
        } // end if
        sample.status = paramsRefVal;
        // The stack service receives a list holding only this switch.
        switchList.add(sample);

        ((StackModule) context.getServices().get("stack")).setMembers(switchList);

        // Finish construction of the switch
        sample.finishConstruction();
        log.info("retruning from getNEInstance:");
        return sample;
    }

    public static Class contextClass;
    public static Class membersClass;

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, so callers need no checked-exception
     * handling.
     */
    public static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException exp) {
            throw new NoClassDefFoundError(exp.getMessage());
        }
    }
}
