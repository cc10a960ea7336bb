/*
 * Guides the user through prioritizing video traffic on one device. The user chooses a device and
 * its interfaces, gives each interface a video server address, rate and burst, says whether this
 * PC reaches the cluster command switch, then reads which uplinks to configure by hand. Finishing
 * the interfaces page fills the server table and loads the device's policies, QoS classes, ACLs
 * and class maps into maps. Finishing the server page turns the table into serverEntries.
 * applyConfiguration needs both, plus clusterData from loadClusterData. Per server it ensures an
 * ACL and class and adds a policer to the interface's ingress policy, then configures cluster
 * egress queues.
 */
package app.device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class VideoWizard
    extends Wizard
    implements PageListener, ActionProvider
{
    ClusterData clusterData;
    FieldGroup interfacesPage;
    FieldGroup devicePage;
    Network deviceSelector;
    PortSelectionPanel interfaceSelector;
    List serverEntries;
    LabelCell interfaceLabel;
    FieldGroup serverPage;
    LabelCell selectedDeviceLabel;
    WDTaskTable serverTable;
    ActionLink advancedButton;
    LongTextCell ratePolicer;
    WDTaskTableCell rateCell;
    boolean limitedPolicer;
    protected IpAddressCell cellEditor;
    List listedAddresses;
    FieldGroup commanderPage;
    OptionChooser clusterChoice;
    /**
     * Choice labels for the commander page. Index 1, "No", is the default set by loadClusterData
     * and the answer that makes visit compute the uplinks.
     */
    public static final String[] yesNoOptions = new String[] { "Yes", "No" };
    FieldGroup uplinkPage;
    SummaryItem uplinkNote;
    /**
     * Defaults for new rate and burst cells. maxBurst is changed by device features only after the
     * rows are built, so a new value shows up on the next rebuild.
     */
    int maxRate;
    int maxBurst;
    /**
     * The interfaces used to build the current server table. Null forces interfacesDiffer to
     * report a change.
     */
    List lastInterfaces;
    /**
     * Set when the device selection changes and cleared on entering the interfaces page. While it
     * is set, finishing the device page rebuilds the interface selector.
     */
    boolean interfacesChanged;
    List clusterConfigs;
    Device clusterPolicy;
    List classMaps;
    List wireInterfaces;
    /**
     * Class-map rows keyed by name, holding only rows with a non-empty inbound policy name.
     * applyConfiguration uses it to find an interface's existing ingress policy.
     */
    HashMap classMapsByName;
    /**
     * Policy lists keyed by name. applyConfiguration adds the policies it creates, so later name
     * checks in the same run see them.
     */
    HashMap policyMaps;
    HashMap qosClasses;
    HashMap aclsByName;
    public static final String[] interfaceTypes = new String[] {
        "Interface", "Video Server"
    };
    /**
     * Class caches filled on first use through loadClass.
     */
    static Class abstractPortListModelClass;
    static Class abstractVlanModelClass;
    static Class deviceServiceClass;

    /**
     * clusterData stays null until loadClusterData sets it. interfacesChanged starts true, so the
     * first finish of the device page builds a selector for the chosen device.
     */
    public VideoWizard(AppContext context)
    {
        super(context);
        clusterData = null;
        maxRate = 100000;
        maxBurst = 2000;
        interfacesChanged = true;
    }

    /**
     * Uses pages created in buildPages, so calling it before buildPages dereferences null fields.
     */
    protected void setHelpIds()
    {
        welcomePage.setTwoLineText("vidwiz0");
        devicePage.setTwoLineText("vidwiz1");
        interfacesPage.setTwoLineText("vidwiz2");
        serverPage.setTwoLineText("vidwiz3");
        commanderPage.setTwoLineText("vidwiz5");
        uplinkPage.setTwoLineText("vidwiz6");
    }

    /**
     * Adds the five pages in order and registers this wizard as listener or visitor on the device
     * selector, server table and cluster choice. Their events then reach onCellUpdated,
     * onCellRemoved and visit.
     */
    public void buildPages()
    {
        setTitle("Video Wizard");
        setHelpKey("videowiz");
        setSummary("Welcome to the AVVID Video Wizard.");
        devicePage = new FieldGroup();
        devicePage.setTitle("Select Device");
        devicePage.setExpanded(true);
        devicePage.setDispatcher(this);
        addPage(devicePage);
        deviceSelector = new Network(context, null, this);
        deviceSelector.setMenuPath(">Device>AVVID Wizards>Video...");
        deviceSelector.addListener(this);
        devicePage.addComponent(deviceSelector);
        interfacesPage = new FieldGroup();
        interfacesPage.setTitle("Select Interfaces on Device");
        interfacesPage.setExpanded(true);
        interfacesPage.setSize(775, 200);
        interfacesPage.setDispatcher(this);
        addPage(interfacesPage);
        interfaceSelector = new PortSelectionPanel(context);
        interfaceLabel = new LabelCell("");
        interfaceLabel.addVisitor(new InterfaceValidator(this));
        interfacesPage.addComponent(interfaceSelector);
        interfacesPage.addField(interfaceLabel);
        serverPage = new FieldGroup();
        serverPage.setTitle("Specify Video Server IP Addresses for the selected Interface ");
        serverPage.setExpanded(true);
        serverPage.setDispatcher(this);
        addPage(serverPage);
        Vector columns = new Vector();
        for(int i = 0; i < interfaceTypes.length; i++)
            columns.add(interfaceTypes[i]);

        serverTable = new WDTaskTable(context, columns);
        serverTable.setSelectionMode(1);
        // Only the address column can be edited; the interface names in column 0 are labels.
        serverTable.setEditableColumns(new boolean[] {
            false, true
        });
        serverTable.setPreferredSize(300, 100);
        serverTable.setRowAddingEnabled(false);
        serverTable.setRowDeletingEnabled(false);
        serverTable.setAutoResizeMode(2);
        serverTable.addValueListener(this);
        serverTable.addCellListener(this);
        selectedDeviceLabel = new LabelCell("Selected Device");
        serverPage.addField(selectedDeviceLabel);
        serverPage.addField(serverTable);
        // Stays disabled until finishing the interfaces page adds rows to the server table.
        advancedButton = new ShowCliLink("Advanced Options...", this);
        advancedButton.setMargins(new CellConstraints(13, 0, 0));
        advancedButton.setEnabled(false);
        serverPage.addField(advancedButton);
        commanderPage = new FieldGroup();
        commanderPage.setTitle("Is cluster commander the management entry point?");
        commanderPage.setExpanded(true);
        addPage(commanderPage);
        LabelCell commandLabel = new LabelCell("Is this PC connected to the cluster command switch?");
        commanderPage.addField(commandLabel);
        // Its visits reach visit(), which acts on the answer.
        clusterChoice = new OptionChooser(yesNoOptions, false);
        clusterChoice.addVisitor(this);
        commanderPage.addField(clusterChoice);
        uplinkPage = new FieldGroup();
        uplinkPage.setTitle("Manually Configure Uplinks");
        uplinkPage.setExpanded(true);
        addPage(uplinkPage);
        uplinkNote = new SummaryItem("Manually configure these uplinks to be 802.1Q trunks:");
        uplinkPage.addField(uplinkNote);
    }

    /**
     * Each server entry runs in its own try block, so a failure shows an error and the loop moves
     * on to the next entry. currentPolicies is local to this run and maps an interface to the
     * policy already picked for it, so several servers on one interface land in the same policy.
     */
    public void applyConfiguration(ProgressLog dl)
        throws Exception
    {
        DeviceContext context = getSelectedPolicy();
        AbstractPortListModel portModel = (AbstractPortListModel)context.lookupImplementation(abstractPortListModelClass != null ? abstractPortListModelClass : (abstractPortListModelClass = loadClass("app.device.AbstractPortListModel")), this);
        AbstractVlanModel vlanModel = (AbstractVlanModel)context.lookupImplementation(abstractVlanModelClass != null ? abstractVlanModelClass : (abstractVlanModelClass = loadClass("app.device.AbstractVlanModel")), this);
        DeviceService deviceService = (DeviceService)context.lookupImplementation(deviceServiceClass != null ? deviceServiceClass : (deviceServiceClass = loadClass("app.device.DeviceService")), this);
        HashMap currentPolicies = new HashMap();
        NamedEntryList policy = null;
        String policyName = "";
        for(Iterator iter = serverEntries.iterator(); iter.hasNext();)
            try
            {
                ConfigRow2 row = (ConfigRow2)iter.next();
                String aclName = (new StringBuffer()).append("videowizard_").append(row.name.replace('.', '-')).toString();
                AccessList acl = null;
                if(aclsByName.containsKey(aclName))
                {
                    acl = (AccessList)aclsByName.get(aclName);
                } else
                {
                    // A new ACL holds a single permit entry with the server address as a host
                    // source.
                    acl = new AccessList();
                    acl.type = 0;
                    acl.name = aclName;
                    acl.permitted = false;
                    StandardAclEntry ace = new StandardAclEntry();
                    ace.action = "permit";
                    ace.sourceAddress = row.name;
                    ace.wildcard = "host";
                    ace.log = "";
                    acl.aces.add(ace);
                }
                String message = (new StringBuffer()).append("For Video Server ").append(row.name).append(":\n").toString();
                dl.addMessage((new StringBuffer()).append(message).append("\tCreating ACL for server IP address").toString());
                deviceService.getStatus(acl);
                MatchRule rule = null;
                if(qosClasses.containsKey(aclName))
                {
                    rule = (MatchRule)qosClasses.get(aclName);
                } else
                {
                    // The class matches the ACL by its name.
                    rule = new MatchRule(aclName, "", (byte)3, acl.name);
                    dl.addMessage("\tCreating QoS class to match ACL");
                    portModel.addClass(rule);
                }
                // The policer takes its rate from column 2 and its burst from column 3 of the
                // server table, carried in firstValue and secondValue.
                PolicyAction policyAction = new PolicyAction(null);
                policyAction.setAction((byte)1);
                policyAction.setBurst(row.secondValue);
                policyAction.setRate(row.firstValue);
                PortQos portQos = new PortQos("Not Trusted", (byte)1, (byte)34, rule, policyAction);
                boolean ingress = false;
                // There are three cases. An interface already handled in this run reuses its
                // policy. An interface with no class-map row gets a new policy that is later
                // attached. Otherwise the interface's existing inbound policy is looked up and
                // reused without attaching.
                if(currentPolicies.containsKey(row.type))
                {
                    policy = (NamedEntryList)currentPolicies.get(row.type);
                } else
                if(!classMapsByName.containsKey(row.type))
                {
                    ingress = true;
                    policyName = "videowizard_policy";
                    // Picks the first free name: with videowizard_policy and videowizard_policy2
                    // taken, the loop yields videowizard_policy3.
                    for(int j = 2; policyMaps.containsKey(policyName); j++)
                        policyName = (new StringBuffer()).append("videowizard_policy").append(j).toString();

                    policy = new NamedEntryList(policyName);
                } else
                {
                    policyName = ((ConfigRow)classMapsByName.get(row.type)).getInboundName();
                    if(policyName.startsWith("videowizard_policy"))
                        policy = (NamedEntryList)policyMaps.get(policyName);
                    else
                        policy = (NamedEntryList)policyMaps.get(policyName);
                    currentPolicies.put(row.type, policy);
                }
                List entries = policy.getItems();
                // Inserting at index 0 puts the new class ahead of the entries already in the
                // policy.
                entries.add(0, portQos);
                policy.setItems(entries);
                dl.addMessage((new StringBuffer()).append("\tAdding class to ingress policy for ").append(row.type).toString());
                vlanModel.addPolicy(policy);
                // Only a newly created policy is attached and recorded. Recording it in policyMaps
                // stops the naming loop from giving its name to another interface.
                if(ingress)
                {
                    dl.addMessage((new StringBuffer()).append("\tAttaching ingress policy to ").append(row.type).toString());
                    vlanModel.attachPolicy(row.type, "", "", policy.getName(), "");
                    currentPolicies.put(row.type, policy);
                    policyMaps.put(policy.getName(), policy);
                }
            }
            catch(Exception ex)
            {
                showError(ex.getMessage());
            }

        // Runs after all entries, even if some of them failed, and uses clusterData loaded by
        // loadClusterData.
        dl.addMessage("Configuring egress queues across cluster to recognize video priority");
        try
        {
            clusterConfigs = clusterData.getConfigs();
            ClusterConfigurator.configureQueues(clusterConfigs, dl);
        }
        catch(ClusterException e)
        {
            showError(e.getMessage());
        }
        catch(Exception ex)
        {
            showError(ex.getMessage());
        }
    }

    /**
     * Takes the first selected device of the interface selector; an empty selection makes get(0)
     * throw.
     */
    public Device getSelectedPolicy()
    {
        return ((DeviceEntry)interfaceSelector.getSelectedDevices().get(0)).device;
    }

    /**
     * A non-blank message[0] is shown and blocks the move. A null array, a null entry or
     * whitespace-only text lets it through.
     */
    public boolean validatePage(List changedPages, int direction, String message[])
    {
        if(message != null && message[0] != null && !message[0].trim().equals(""))
        {
            showError(message[0]);
            return false;
        } else
        {
            return true;
        }
    }

    /**
     * A ClusterException is shown, but the choice is still reset to "No", and clusterConfigs and
     * clusterPolicy keep whatever they held before.
     */
    public void loadClusterData(BaseComponent2 page)
        throws Exception
    {
        try
        {
            clusterData = (ClusterData)context.getRegistry().getItem("clusterdata");
            clusterConfigs = clusterData.getConfigs();
            clusterPolicy = clusterData.getDefaultDevice();
        }
        catch(ClusterException e)
        {
            showError(e.getMessage());
        }
        clusterChoice.setSelected(yesNoOptions[1]);
    }

    /**
     * Only updates from the device selector count. They mark the interface list as stale and start
     * the asynchronous step.
     */
    public void onCellUpdated(BaseComponent2 page)
    {
        if(page == deviceSelector)
        {
            interfacesChanged = true;
            startAsync();
        }
    }

    /**
     * Keeps the advanced button enabled only while the table has rows.
     */
    public void onCellRemoved(BaseComponent2 page)
    {
        if(page == serverTable)
            advancedButton.setEnabled(serverTable.getRowCount() > 0);
    }

    public void visit(BaseComponent2 page)
    {
        if(page == serverTable)
        {
            String address = null;
            String type = null;
            Iterator i = serverTable.getDisplayedRows().iterator();
            listedAddresses = new Vector();
            while(i.hasNext())
            {
                TableRowBase row = (TableRowBase)i.next();
                type = (String)row.getCell(0).getEditedValue();
                address = (String)row.getCell(1).getEditedValue();
                if(address.equals(""))
                {
                    row.getCell(1).setError(true, (new StringBuffer()).append("IP address has not been specified for ").append(type).toString());
                    return;
                }
                if(listedAddresses.contains(address))
                {
                    row.getCell(1).setError(true, "The IP address is already listed");
                    return;
                }
                listedAddresses.add(address);
                // Records a passing result for column 1 of this row.
                serverTable.setCellResult(row, true, 1, null);
            }

        } else
        if(page == clusterChoice)
            if(clusterChoice.getSelected().equals(yesNoOptions[1]))
            {
                List uplinks = new ArrayList();
                String line;
                try
                {
                    // Works on a copy of clusterConfigs. If it throws, the note is still built
                    // from whatever uplinks were collected.
                    ClusterConfigurator.applyTrunkMode(clusterPolicy, new ArrayList(clusterConfigs), uplinks, progressLog);
                }
                catch(Exception ex)
                {
                    showError(ex.getMessage());
                }
                StringBuffer note = new StringBuffer();
                // Each uplink goes on its own line of the note.
                for(Iterator it = uplinks.iterator(); it.hasNext(); note.append((new StringBuffer()).append(line).append("\n").toString()))
                    line = (String)it.next();

                uplinkPage.setVisibility((byte)2);
                uplinkNote.setText(note.toString());
            } else
            {
                uplinkPage.setVisibility((byte)3);
            }
    }

    /**
     * Once the flag is cleared, finishing the device page keeps the current selector until
     * onCellUpdated sets the flag again.
     */
    public void onPageEntered(BaseComponent2 page)
    {
        if(page == interfacesPage && hasInterfaceChanges())
            interfacesChanged = false;
    }

    /**
     * On the device page it rebuilds the selector for the chosen device. On the interfaces page it
     * rebuilds the server rows and reloads the device's lookup maps when the selection differs. On
     * the server page it validates the table and copies its rows into serverEntries.
     */
    public void onPageFinished(BaseComponent2 page)
    {
        if(page == devicePage)
        {
            if(hasInterfaceChanges())
            {
                interfacesPage.remove(interfaceSelector);
                // Clearing lastInterfaces makes interfacesDiffer report a change, so the next
                // finish of the interfaces page rebuilds the server table.
                lastInterfaces = null;
                interfaceSelector = new PortSelectionPanel(context, ">Device>AVVID Wizards>Video...", new DeviceEntry(deviceSelector.getDevice()), 3, null);
                if(interfaceLabel.hasError())
                    interfaceLabel.setError(false, "");
                interfacesPage.addComponent(interfaceSelector);
            }
        } else
        if(page == interfacesPage)
        {
            // With no interface chosen, the table is emptied and nothing is loaded.
            if(interfaceSelector.getSelectedDevices().isEmpty())
            {
                for(Iterator i = serverTable.getRows().iterator(); i.hasNext(); serverTable.removeRow((TableRowBase)i.next()));
                return;
            }
            if(interfacesDiffer())
            {
                Device device = ((DeviceEntry)interfaceSelector.getSelectedDevices().get(0)).device;
                for(Iterator i = serverTable.getRows().iterator(); i.hasNext(); serverTable.removeRow((TableRowBase)i.next()));
                String text = device.toString();
                interfaceLabel.setTextSafely(text);
                lastInterfaces = interfaceSelector.getSelectedInterfaces(device);
                // Each interface gets one row: display name, address editor, rate cell and burst
                // cell in columns 0 to 3.
                for(Iterator i = lastInterfaces.iterator(); i.hasNext();)
                {
                    String item = (String)i.next();
                    item = InterfaceNames.getDisplayName(item);
                    TableRowBase row = new TableRowBase();
                    row.addCell(new LabelCell(item));
                    cellEditor = new IpAddressCell(null);
                    cellEditor.addCellListener(this);
                    row.setCell(1, cellEditor);
                    row.getCell(1).setRow(row);
                    limitedPolicer = device.hasFeature("Calhoun II Limited Policer Rate Range");
                    long defaultRate = maxRate;
                    long defaultBurst = maxBurst;
                    // With the limited rate range, a Gi interface whose default rate is not a
                    // multiple of 8000 gets 1000000: 100000 % 8000 = 4000, so the default becomes
                    // 1000000. Other interfaces are capped at burst 64 and rate 100000.
                    if(device.hasFeature("Calhoun II Limited Policer Rate Range"))
                        if(item.indexOf("Gi") != -1)
                        {
                            if(defaultRate % 8000L != 0L)
                            {
                                defaultRate = 1000000L;
                            }
                        } else
                        {
                            if(defaultBurst > 64L)
                            {
                                defaultBurst = 64L;
                            }
                            if(defaultRate > 100000L)
                            {
                                defaultRate = 100000L;
                            }
                        }
                    if(classMapsByName != null && classMapsByName.containsKey(item))
                    {
                        ((ConfigRow)classMapsByName.get(item)).getInboundName();
                    }
                    // Without the limited range, the rate and burst are number cells built with 8
                    // and 2000000, and 8 and 512000, as their extra arguments. With it, the rate
                    // cell uses 1000 and 1000000 and the burst becomes a choice list.
                    if(!limitedPolicer)
                    {
                        ratePolicer = new LongTextCell("", defaultRate, 8L, 2000000L);
                        rateCell = new LongTextCell("", defaultBurst, 8L, 512000L);
                        ((LongTextCell)rateCell).addCellListener(this);
                    } else
                    {
                        ratePolicer = new LongTextCell("", defaultRate, 1000L, 1000000L);
                        rateCell = new ComboField(DscpUtil.dscpOptions);
                        ((ComboField)rateCell).addCellListener(this);
                    }
                    ratePolicer.addCellListener(this);
                    rateCell.setRow(row);
                    row.setCell(2, ratePolicer);
                    row.setCell(3, rateCell);
                    row.getCell(2).setRow(row);
                    row.getCell(3).setRow(row);
                    serverTable.addRow(row);
                }
                // Enabled only when at least one row was added.
                advancedButton.setEnabled(serverTable.getRowCount() > 0);

                try
                {
                    AbstractPortListModel portModel = (AbstractPortListModel)device.lookupImplementation(abstractPortListModelClass != null ? abstractPortListModelClass : (abstractPortListModelClass = loadClass("app.device.AbstractPortListModel")), this);
                    AbstractVlanModel vlanModel = (AbstractVlanModel)device.lookupImplementation(abstractVlanModelClass != null ? abstractVlanModelClass : (abstractVlanModelClass = loadClass("app.device.AbstractVlanModel")), this);
                    DeviceService deviceService = (DeviceService)device.lookupImplementation(deviceServiceClass != null ? deviceServiceClass : (deviceServiceClass = loadClass("app.device.DeviceService")), this);
                    // If both features are present the later check wins, so maxBurst ends at 1000.
                    // The value only affects rows built later, not the ones above.
                    if(device.hasFeature("Calhoun II Limited Policer Burst Range"))
                        maxBurst = 64;
                    if(device.hasFeature("QoS LOTR Style Statistics"))
                        maxBurst = 1000;
                    device.refresh();
                    Collection ports = device.getPorts();
                    wireInterfaces = new ArrayList();
                    for(Iterator iter = ports.iterator(); iter.hasNext();)
                    {
                        AbstractPort port = (AbstractPort)iter.next();
                        // Keeps each port whose name contains "Ethernet" anywhere.
                        if(port.getName().indexOf("Ethernet") != -1)
                            wireInterfaces.add(port);
                    }
                    policyMaps = new HashMap();
                    for(Iterator it = vlanModel.getPolicyList().iterator(); it.hasNext();)
                    {
                        NamedEntryList namedList = (NamedEntryList)it.next();
                        policyMaps.put(namedList.getName(), namedList);
                    }

                    qosClasses = new HashMap();
                    for(Iterator it = portModel.getClasses().iterator(); it.hasNext();)
                    {
                        MatchRule rule = (MatchRule)it.next();
                        qosClasses.put(rule.getName(), rule);
                    }

                    aclsByName = new HashMap();
                    for(Iterator it = deviceService.getEntries().iterator(); it.hasNext();)
                    {
                        AccessList acl = (AccessList)it.next();
                        aclsByName.put(acl.name, acl);
                    }

                    classMapsByName = new HashMap();
                    classMaps = vlanModel.getPolicies();
                    // Rows with an empty inbound name are left out, so applyConfiguration treats
                    // their interfaces as having no policy and creates one.
                    for(Iterator j = classMaps.iterator(); j.hasNext();)
                    {
                        ConfigRow classRow = (ConfigRow)j.next();
                        if(!classRow.getInboundName().equals(""))
                            classMapsByName.put(classRow.getName(), classRow);
                    }

                }
                catch(Exception exception)
                {
                    // Clearing lastInterfaces makes the next finish of this page retry both the
                    // rebuild and the loading.
                    lastInterfaces = null;
                    showError(exception.getMessage());
                }
            }
        } else
        if(page == serverPage)
        {
            // Revalidates the table because cells may have changed since the last visit.
            // serverEntries is replaced only when no error remains.
            visit(serverTable);
            if(!serverTable.hasError())
            {
                serverEntries = new Vector();
                for(Iterator i = serverTable.getRows().iterator(); i.hasNext();)
                {
                    TableRowBase row = (TableRowBase)i.next();
                    String name = (String)row.getCell(0).getEditedValue();
                    String addr = (String)row.getCell(1).getEditedValue();
                    ConfigRow2 configRow = new ConfigRow2(this, addr);
                    // Column 0 holds the display name, and converting it back to the internal name
                    // gives the key used for class maps and for attaching the policy.
                    configRow.type = InterfaceNames.getInternalName(name);
                    Long rate = (Long)row.getCell(2).getEditedValue();
                    // Column 3 is a number cell, or with the limited range a choice of burst sizes.
                    Long burst = Long.valueOf(String.valueOf(row.getCell(3).getEditedValue()));
                    configRow.firstValue = rate;
                    configRow.secondValue = burst;
                    serverEntries.add(configRow);
                }

            } else
            {
                serverTable.setError(true, "Missing or Ambiguous IP Addresses");
            }
        }
    }

    /**
     * Validates the addresses before opening the advanced panel. On error it marks the table and
     * returns null.
     */
    public BasePage createCliPage(ShowCliLink button)
    {
        if(button == advancedButton)
        {
            visit(serverTable);
            if(!serverTable.hasError())
                return new VideoWizardPanel(this, context);
            serverTable.setError(true, "Missing or Ambiguous IP Addresses");
        }
        return null;
    }

    protected boolean hasInterfaceChanges() {
        return interfacesChanged;
    }

    /**
     * List.equals compares in order, so the same interfaces chosen in a different order count as a
     * change.
     */
    protected boolean interfacesDiffer() {
        Device device = ((DeviceEntry)interfaceSelector.getSelectedDevices().get(0)).device;
        List interfaces = interfaceSelector.getSelectedInterfaces(device);
        return lastInterfaces == null || interfaces == null || !lastInterfaces.equals(interfaces);
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an Error that the wizard's catch(Exception)
     * blocks do not catch.
     */
    static Class loadClass(String className) {
        try
        {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
