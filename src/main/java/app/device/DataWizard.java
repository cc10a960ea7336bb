/*
 * Runs a three-page wizard that picks Ethernet interfaces on cluster devices, picks TCP and UDP
 * applications, gives each one a priority, and then pushes ACLs, QoS classes and ingress policies
 * to each selected device it can lock. The constructor builds the application list from the paired
 * name and port arrays, and builds the device-to-interface map from the cluster registry.
 * buildPages passes these to the page widgets and registers this object as their listener and
 * validator. onCellUpdated keeps one priority row for each selected application, and
 * onPageFinished stores an AclPage for each selected device. applyConfiguration reads both, so it
 * depends on the priority page having finished first.
 */
package app.device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class DataWizard extends Wizard implements PageListener, ActionProvider {

  FieldGroup interfacePage;
  PortSelectionPanel interfaceSelector;

  FieldGroup applicationPage;
  List applications;
  ListSelector applicationSelector;
  ShowCliLink defineNewButton;

  FieldGroup priorityPage;
  /**
   * Filled by onPageFinished and read by applyConfiguration, keyed by Device, with that device's
   * AclPage as the value.
   */
  HashMap policyIndexByDevice = new HashMap();
  AclTarget priorityTable;
  ShowCliLink advancedButton;
  List deviceEntries;
  List priorities;

  /**
   * Maps each eligible Device to the list of its selected Ethernet interface names, and feeds the
   * interface selector.
   */
  HashMap interfacesByDevice;
  ClusterData cluster;

  Device controllerDevice;

  /**
   * Start at 96000 and 2000. Page validation sets policerBurst to 64 or 1000 for devices that
   * report certain features, and the last matching device decides the value.
   */
  int policerRate;
  int policerBurst;
  /**
   * Starts true. Validation in the shown code only ever sets it to false, never back to true.
   */
  boolean ipAddressMatch;

  LabelCell messagePanel;

  /**
   * Column 1, Priority, is the key column and the only editable one; column 0 shows the
   * application.
   */
  String[] columnNames = {"Application", "Priority"};

  public DataWizard(AppContext context) {
    super(context);
    cluster = null;
    // Listed from highest to lowest, each label paired with its number. These become the choices
    // in the Priority column's combo editor.
    priorities = new Vector();
    priorities.add(new DeviceKey(this, "Critical Priority (AF3)", 26));
    priorities.add(new DeviceKey(this, "High Priority (AF2)", 18));
    priorities.add(new DeviceKey(this, "Medium Priority (AF1)", 10));
    applications = buildApplicationList();
    // Apart from returning the map, buildInterfaceMap also sets cluster, controllerDevice and
    // deviceEntries, so the null assigned above stays only if the registry lookup fails.
    interfacesByDevice = buildInterfaceMap();
    policerRate = 96000;
    policerBurst = 2000;
    ipAddressMatch = true;

  }

  public static final String[] tcpAppNames = {
    "bgp", "chargen", "cmd", "daytime", "discard", "domain", "echo", "exec",
    "finger", "ftp", "ftp-data", "gopher", "hostname", "ident", "irc", "klogin",
    "kshell", "login", "lpd", "nntp", "pim-auto-rp", "pop2", "pop3", "smtp",
    "sunrpc", "syslog", "tacacs", "talk", "telnet", "time", "uucp", "whois",
    "www"
  };

  /**
   * Paired by index with tcpAppNames, so both arrays must keep the same length and order;
   * buildApplicationList reads tcpPorts[i] as the port for tcpAppNames[i].
   */
  public static final int[] tcpPorts = {
    179, 19, 514, 13, 9, 53, 7, 512, 79, 21, 20, 70, 101, 113, 194, 543, 544,
    513, 515, 119, 496, 109, 110, 25, 111, 514, 49, 517, 23, 37, 540, 43, 80
  };

  public static final String[] udpAppNames = {
    "biff", "bootpc", "discard", "dnsix", "domain", "echo", "isakmp",
    "mobile-ip", "nameserver", "netbios-dgm", "netbios-ns", "netbios-ss", "ntp",
    "pim-auto-rp", "rip", "snmp", "snmptrap", "sunrpc", "syslog", "tacacs",
    "talk", "tftp", "time", "who", "xdmcp"
  };

  /** Read by index alongside udpAppNames: the port of the name at the same index. */
  public static final int[] udpPorts = {512, 68, 9, 195, 53, 7, 500, 434, 42, 138,
    137, 139, 123, 496, 520, 161, 162, 111, 514, 49, 517, 69, 37, 513, 177
  };

  protected void setHelpIds() {
    welcomePage.setHelpTopic("datawiz0");
    interfacePage.setHelpTopic("datawiz1");
    applicationPage.setHelpTopic("datawiz2");
    priorityPage.setHelpTopic("datawiz3");
  }

  public void buildPages() {
    setTitle("Priority Data Wizard");
    setHelpName("datawiz");
    setIntroText("Welcome to the AVVID Data Wizard.");

    interfacePage = new FieldGroup();
    interfacePage.setTitle("Select Interfaces on Devices");
    interfacePage.setExpanded(true);
    interfacePage.setDispatcher((PageListener) this);
    addPage(interfacePage);

    // Needs interfacesByDevice, which the constructor has already built, to offer interfaces
    // grouped by device.
    interfaceSelector = new PortSelectionPanel(context,
        ">Device>AVVID Wizards>Data...", null, 0, interfacesByDevice);
    messagePanel = new LabelCell("");
    // InterfaceValidator2 reports selection problems inline in this panel, while visit reports
    // them through dialogs.
    messagePanel.addVisitor(new InterfaceValidator2(this));

    interfacePage.addField(messagePanel);
    interfacePage.addComponent(interfaceSelector);

    applicationPage = new FieldGroup();
    applicationPage.setTitle("Choose Applications To Prioritize");
    applicationPage.setExpanded(true);
    applicationPage.setDispatcher((PageListener) this);
    addPage(applicationPage);

    applicationSelector =
      new ListSelector("Available Applications", "Selected Applications", applications, null);
    // This wizard receives the selector's change events (onCellUpdated) and its validation
    // (visit).
    applicationSelector.setCellListener((CellEventListener) this);
    applicationSelector.setVisitor((NodeVisitor) this);
    applicationPage.addField(applicationSelector);

    defineNewButton = new ShowCliLink("Define New", this);
    defineNewButton.setMargins(new CellConstraints(13, 0, 0));
    applicationPage.addField(defineNewButton);

    priorityPage = new FieldGroup();
    priorityPage.setTitle("Assign Priorities");
    priorityPage.setExpanded(true);
    priorityPage.setDispatcher((PageListener) this);
    addPage(priorityPage);

    priorityTable = new AclTarget(columnNames);
    priorityTable.setKeyColumn(1);
    priorityTable.setEditable(new boolean[]{
      false, true});
    priorityTable.setColumnEditors(new PageEditorFactory[]{
      null, new ComboField(priorities.toArray())
    });
    priorityTable.setPreferredSize(300, 100);
    priorityTable.setSortable(false);
    priorityTable.setCellListener((CellEventListener) this);
    priorityPage.addField(priorityTable);

    advancedButton = new ShowCliLink("Advanced Options...", this);
    // Stays disabled until onCellRemoved sees at least one selected row in the priority table.
    advancedButton.setEnabled(false);
    advancedButton.setMargins(new CellConstraints(13, 0, 0));
    priorityPage.addField(advancedButton);
  }

  /**
   * Handles each selected device in turn: lock its config job, create any missing ACL and QoS
   * class for each priority row, then add the collected classes to an ingress policy on each
   * selected interface. Egress queues across the whole cluster are configured once at the end.
   */
  public void applyConfiguration(ProgressLog log) throws Exception {
    for (Iterator devIt = interfaceSelector.getSelectedDevices().iterator();
        devIt.hasNext();) {
      // de is the current device entry being configured for data priority.
      DeviceEntry de = (DeviceEntry) devIt.next();
      ConfigJob job = de.device.getConfigJob();
      AbstractPortListModel pm =
        (AbstractPortListModel) de.device.getAdapter(
        AbstractPortListModel.class, this);
      AbstractVlanModel mod = (AbstractVlanModel) de.device.getAdapter(
          AbstractVlanModel.class, this);
      HashMap pols = new HashMap();
      Object mp = null;
      // Vector for holding PortQos objects built in the TableRow2 loop.
      Vector qos = new Vector();
      String progress = "For " + de.device.getDisplayName() + ":\n";
      // The first lock call takes the current thread. If it throws, a second call takes the array
      // and the log. If that also throws, the device is skipped entirely.
      Thread[] otherThread = new Thread[] {
        Thread.currentThread()};
      int libID = 0;
      try {
        try {
          job.lock(otherThread[libID]);
          // Reached only when the first lock call succeeded. libID stays 0 when the fallback lock
          // ran, and the release near the end of the loop depends on that.
          libID = 1;
        }
        catch (JobException ex) {
          job.lock(otherThread, log);
        }
      }
      catch (JobException ex) {
        continue;
      }

      // These are working copies, so names added while configuring this device go into these maps
      // and not into the device's AclPage's own.
      AclPage devIndex = (AclPage) this.policyIndexByDevice.get(de.device);
      HashMap existAcls = new HashMap(devIndex.interfacesByName);
      HashMap existPols = new HashMap(devIndex.definitionsByName);
      HashMap modAcls = new HashMap(devIndex.aclsByName);
      HashMap modPols = new HashMap(devIndex.filtersByName);

      int locked = 1;
      DeviceService ds = (DeviceService) de.device.getAdapter(
          DeviceService.class, this);
      for (Iterator it = this.priorityTable.getAllRows().iterator();
          it.hasNext();) {
        // A failure on one row is shown and drops only that row. Its class is not added to qos,
        // and the remaining rows still run.
        try {
          TableRow2 tr1 = (TableRow2) it.next();

          // For example, www over tcp on port 80 gives the name "datawizard_tcp-80", and the same
          // name is used for the ACL and for the class.
          String curInt = "datawizard_" + tr1.device.getProtocol() + "-" +
            tr1.device.getPort();
          AccessList newAcl = new AccessList();
          newAcl.type = 1;
          newAcl.name = curInt;
          newAcl.permitted = false;
          // A name that already exists is reused without sending a new ACL. newAcl is still needed
          // because its name goes into the MatchRule.
          if (!existAcls.containsKey(curInt)) {
            AccessControlEntry ace = new AccessControlEntry();
            ace.action = "permit";
            ace.protocol = tr1.device.getProtocol();

            if (ace.protocol.equals("tcp")) {
              ace.tcpDestinationPorts = new Vector();
              ace.tcpDestinationPorts.add("eq");
              ace.tcpDestinationPorts.add(Integer.toString(tr1.device.getPort()));
            }
            else {
              ace.udpDestinationPorts = new Vector();
              ace.udpDestinationPorts.add("eq");
              ace.udpDestinationPorts.add(Integer.toString(tr1.device.getPort()));
            }
            // An empty string means any address; otherwise that single host is matched. Source
            // comes from ipAddress and destination from macAddress.
            if (tr1.ipAddress.equals("")) {
              ace.sourceWildcard = "any";
            }
            else {
              ace.sourceWildcard = "host";
              ace.sourceAddress = tr1.ipAddress;
            }
            if (tr1.macAddress.equals("")) {
              ace.destinationWildcard = "any";
            }
            else {
              ace.destinationWildcard = "host";
              ace.destinationAddress = tr1.macAddress;
            }
            ace.log = "";
            newAcl.aces.add(ace);
            String progMsg = progress + "\tFor " + tr1.device.toString() + ":\n";
            log.addMessage(progMsg + "\t\tCreate ACL for port and protocol");
            ds.getStatus(newAcl);
            // Recording the name here means a later row with the same protocol and port does not
            // create the ACL again.
            existAcls.put(curInt, newAcl);
          }
          // Create a new MatchRule.
          MatchRule qAcl = new MatchRule(curInt, "", (byte) 3, newAcl.name);
          if (!modPols.containsKey(curInt)) {
            log.addMessage("\t\tCreate QoS class to match ACL");
            pm.addClass(qAcl);
            modPols.put(curInt, qAcl);
          }

          PolicyAction action = new PolicyAction(null);
          action.setAction((byte) 1);
          // A count of zero falls back to 2000, so a row with ipCount 0 and macCount 5000 gets
          // rate 2000 and burst 5000.
          action.setBurst( (tr1.macCount == 0L) ? 2000L : tr1.macCount);
          action.setRate( (tr1.ipCount == 0L) ? 2000L : tr1.ipCount);

          // The row's category index sets the priority carried by this class.
          qos.add(new PortQos("Not Trusted", (byte) 1,
            (byte) tr1.category.index, qAcl, action));
        }
        catch (Exception ex) {
          showError("Could not configure application class: " + ex.getMessage());
        }
        // The device header is only added to the first row's message, and that message is only
        // logged if that row creates an ACL.
        progress = "";
      }
      // Add the application classes to an ingress policy on each selected port
      for (Iterator intsIt = this.interfaceSelector.getSelectedInterfaces(de.
          device).iterator(); intsIt.hasNext(); ) {
        String curPort = (String) intsIt.next();
        boolean newPol = false;
        try {
          NamedEntryList ingPol;
          // A port without an inbound entry gets a new policy named after the first free slot. If
          // existPols holds "datawizard_policy" and "datawizard_policy2", the new name is
          // "datawizard_policy3".
          if (!modAcls.containsKey(curPort)) {
            String polName = "datawizard_policy";
            int pn = 2;
            while (existPols.containsKey(polName)) {
              polName = "datawizard_policy" + pn;
              pn++;
            }
            ingPol = new NamedEntryList(polName);
            log.addMessage("\tCreate ingress policy for " + curPort);
            mod.addPolicy(ingPol);
            newPol = true;
          }
          else {
            // A port that already has one reuses its existing inbound policy, looked up by name in
            // existPols.
            String polName = ( (ConfigRow) modAcls.get(curPort)).getInboundName();
            if (polName.startsWith("datawizard_policy")) {
              ingPol = (NamedEntryList) existPols.get(polName);
            }
            else {
              ingPol = (NamedEntryList) existPols.get(polName);
            }
            pols.put(curPort, ingPol);
          }
          // Every interface on this device gets the same qos list, built once in the row loop
          // above.
          ingPol.getItems().addAll(qos);
          log.addMessage("\tAdd application classes to ingress policy for " +
              curPort);
          // A new policy is sent twice: empty first, then again with its classes. It is attached
          // to the port only after the second send.
          mod.addPolicy(ingPol);
          if (newPol) {
            log.addMessage("\tAttach ingress policy to " + curPort);
            mod.attachPolicy(curPort, "", "", ingPol.getName(), "");
            pols.put(curPort, ingPol);
            // Registering the new name makes the next new port on this device pick the next
            // numbered name.
            existPols.put(ingPol.getName(), ingPol);
          }
        }
        catch (Exception ex) {
          showError("Could not configure ingress policy for " + curPort + ": " +
              ex.getMessage());
        }
      }
      // Releases the job only when libID is still 0.
      if (libID == 0) {
        try {
          job.unlock(otherThread);
        }
        catch (JobException ex) {
        }
      }
    }
    log.addMessage(
        "Configure egress queues across cluster to recognize data priority");
    try {
      // Runs once after the device loop, over every device in the cluster rather than only the
      // selected ones. Errors are shown and do not stop the method.
      QosQueueConfigurator.configureQueues(this.cluster.getDevices(), log);
    }
    catch (ClusterException ex) {
      showError(ex.getMessage());
    }
    catch (Exception ex) {
      showError(ex.getMessage());
    }
    return;
  }

  public Device getControllerDevice() {
    return controllerDevice;
  }

  /**
   * Only msg[0] decides the result: any non-blank text is shown as an error and returns false,
   * while null or blank returns true.
   */
  public boolean validateMessages(List msgs, int pos, String[] msg) {
    if (msg != null && msg[0] != null && !msg[0].trim().equals("")) {
      showError(msg[0]);
      return false;
    }
    return true;
  }

  /**
   * Reloads the cluster, the controller and the list of devices that have the Data wizard feature,
   * using the same steps as buildInterfaceMap. It does not rebuild the interface map.
   */
  public void loadClusterData(BaseComponent2 src) {
    try {
      cluster = (ClusterData) context.getRegistry().lookup("clusterdata");
    }
    catch (ClusterException ex) {
      this.controllerDevice = null;
      showError("Could not obtain information about the cluster.  Establish connectivity before proceeding.");
      return;
    }

    this.controllerDevice = cluster.getController();
    List devices = cluster.getDevices();
    deviceEntries = new Vector();
    for (Iterator i = devices.iterator(); i.hasNext(); ) {
      Device device = (Device) i.next();
      if (device.hasFeature(">Device>AVVID Wizards>Data..."))
        deviceEntries.add(new DeviceEntry(device));
    }

  }

  /**
   * Brings the priority table in line with the current application selection. For example,
   * selected {www, ftp} with rows {ftp, smtp} adds a row for www and removes the smtp row.
   */
  public void onCellUpdated(BaseComponent2 src) {
    if (src == applicationSelector) {
      // Applications that have no row yet, and rows whose application is no longer selected
      List newApps = new ArrayList( (applicationSelector.getSelected()));
      Iterator i = applicationSelector.getSelected().iterator();
      List staleRows = new ArrayList(priorityTable.getAllRows());
      while (i.hasNext()) {
        ApplicationDef app = (ApplicationDef) i.next();
        for (Iterator j = staleRows.iterator(); j.hasNext(); ) {
          TableRow2 tr = (TableRow2) j.next();
          // Each selected application is matched to at most one row. The break keeps the removal
          // inside the loop from upsetting the iterator, and any duplicate rows left over are
          // treated as stale.
          if (tr.device.equals(app)) {
            newApps.remove(app);
            staleRows.remove(tr);
            break;
          }
        }
      }
      for (Iterator k = newApps.iterator(); k.hasNext(); ) {
        ApplicationDef app = (ApplicationDef) k.next();
        priorityTable.addEntry(new TableRow2(this, app));
      }
      for (Iterator k = staleRows.iterator(); k.hasNext(); ) {
        TableRow2 tr = (TableRow2) k.next();
        priorityTable.removeRow(tr);
        // Resets the rows from a copy after each removal so the table is rebuilt from what is
        // left.
        priorityTable.setRows(new ArrayList(priorityTable.getAllRows()));
      }
      return;
    }
  }

  public void onCellRemoved(BaseComponent2 src) {
    if (src == priorityTable) {
      // Enables Advanced Options only while the table has a selected row.
      advancedButton.setEnabled(!priorityTable.getSelectedItems().isEmpty());
    }
  }

  /**
   * Validate the given page.
   */
  public void visit(BaseComponent2 src) {
    // Checks devices in order and stops at the first resource warning or error. Once it stops,
    // later devices do not update policerBurst or ipAddressMatch.
    if (src == interfacePage) {
      List selDevs = interfaceSelector.getSelectedDevices();
      if (selDevs.isEmpty()) {
        showError("No interface has been selected");
        return;
      }
      else {
        for (Iterator i = selDevs.iterator(); i.hasNext(); ) {
          DeviceEntry dev = (DeviceEntry) i.next();
          Device device = dev.device;

          // Check resources on devices with mask-restricted ACLs.
          if (device.hasFeature("mask_restricted_acl")) {
            AceFormatter aclFormatter = new AceFormatter(device);

            // An unsupported formatter with fewer than 4 resources only warns. A count of exactly
            // 4 blocks the wizard, whether or not the formatter is supported.
            if (!aclFormatter.isSupported() &&
                aclFormatter.getResourceCount() < 4) {
              showWarning("Configuration may fail on " +
                  device.getDisplayName() +
                  " due to resource limitations.");
              return;
            }
            else if (aclFormatter.getResourceCount() == 4) {
              showError("Insufficient resources.  Cannot run wizard on " +
                  device.getDisplayName());
              return;
            }
          }
          if (device.hasFeature("Calhoun II Limited Policer Burst Range")) {
            policerBurst = 64;
          }
          // This check runs after the 64 setting, so a device with both features ends at 1000.
          if (device.hasFeature("QoS LOTR Style Statistics")) {
            policerBurst = 1000;
          }
          if (!device.hasFeature(
              "AVVID Data Wizard Source and Destination IP Addresses")) {
            ipAddressMatch = false;
          }
        }
        return;
      }
    }
    if (src == applicationSelector) {
      // Uses the selector's own error flag, which is cleared once at least one application is
      // selected.
      if (applicationSelector.getSelected().isEmpty()) {
        applicationSelector.setError(true, "No applications have been selected");
        return;
      }
      else {
        applicationSelector.setError(false, null);
      }
    }
  }

  public void onPageEntered(BaseComponent2 cmp) {
  }

  public void onPageFinished(BaseComponent2 src) {
    // Creates an AclPage for each selected device once the priority page is finished, replacing
    // any earlier entry for that device. applyConfiguration depends on this.
    if (src == priorityPage) {
      for (Iterator i = interfaceSelector.getSelectedDevices().iterator();
          i.hasNext(); ) {
        DeviceEntry dev = (DeviceEntry) i.next();
        // policyIndexByDevice keeps each device's own AclPage for applyConfiguration.
        policyIndexByDevice.put(dev.device, new AclPage(this, context, dev));
      }
      return;
    }
  }

  /**
   * Returns an empty map if the cluster lookup fails. Otherwise each device with the Data wizard
   * feature maps to its selected interfaces whose name contains "Ethernet", checking physical and
   * then virtual interfaces.
   */
  protected HashMap buildInterfaceMap() {
    HashMap map = new HashMap();
    try {
      cluster = (ClusterData) context.getRegistry().lookup("clusterdata");
    }
    catch (ClusterException ex) {
      this.controllerDevice = null;
      showError("Could not obtain information about the cluster.  Establish connectivity before proceeding.");
      return map;
    }

    controllerDevice = cluster.getController();
    List devices = cluster.getDevices();
    deviceEntries = new Vector();
    for (Iterator i = devices.iterator(); i.hasNext(); ) {
      Device device = (Device) i.next();
      if (device.hasFeature(">Device>AVVID Wizards>Data..."))
        deviceEntries.add(new DeviceEntry(device));
    }

    for (Iterator i = deviceEntries.iterator(); i.hasNext(); ) {
      DeviceEntry deviceEntry = (DeviceEntry) i.next();
      List intfs = new Vector();
      try {
        InterfaceConfig cfg = deviceEntry.device.getInterfaceConfig();
        for (Iterator j = deviceEntry.device.getInterfaceNames().iterator();
            j.hasNext(); ) {
          String intf = (String) j.next();
          for (Iterator t = cfg.getInterfaces().iterator(); t.hasNext(); ) {
            ItemInfo info = (ItemInfo) t.next();
            // An interface is kept only if it is selected, its name contains "Ethernet", and its
            // name equals a name the device reports. Repeated names are added more than once.
            if (info.firstPart.indexOf("Ethernet") != -1 &&
                info.firstPart.equals(intf) && info.selected)
              intfs.add(info.firstPart);
          }
          for (Iterator t = cfg.getVirtualInterfaces().iterator();
              t.hasNext(); ) {
            ItemInfo info = (ItemInfo) t.next();
            if (info.firstPart.indexOf("Ethernet") != -1 &&
                info.firstPart.equals(intf) && info.selected)
              intfs.add(info.firstPart);
          }
        }
      }
      catch (ConfigException3 ex) {
      }
      map.put(deviceEntry.device, intfs);
    }
    return map;
  }

  /**
   * Returns the page behind each link, and null for any other link.
   */
  public BasePage createCliPage(ShowCliLink src) {
    if (src == defineNewButton) {
      return new ApplicationChooser(this.context, applications,
          this.applicationSelector);
    }
    else if (src == advancedButton) {
      return new DataWizardPanel(this, this.context);
    }

    return null;
  }

  /**
   * Puts all TCP entries first, then all UDP entries. Names such as "domain" appear twice, once
   * for each protocol.
   */
  protected Vector buildApplicationList() {
    Vector apps = new Vector();
    for (int i = 0; i < tcpAppNames.length; i++) {
      apps.add(new ApplicationDef("tcp", tcpAppNames[i], tcpPorts[i]));
    }

    for (int i = 0; i < udpAppNames.length; i++) {
      apps.add(new ApplicationDef("udp", udpAppNames[i], udpPorts[i]));
    }
    return apps;
  }

}
