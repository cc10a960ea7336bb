/*
 * Top-level SNMP page: an Enable SNMP checkbox above a tabbed pane of six sub-panels. Loading
 * reads the device from the DeviceAware location, records it as the agent and sets the checkbox
 * from whether the SNMP service is running. Saving sends the checkbox state with the first
 * community string. The sub-panels reach the agent, the checkbox and each other through the static
 * accessors at the end, so they depend on onSequenceLoad here having set the agent.
 */
package app.device;

public class SnmpSettingsPage extends BasePage {

  /**
   * Shadows the inherited context: it holds the DeviceAware location, while the sub-panels below
   * receive super.context, the AppContext.
   */
  private DeviceAware context;

  private Device agent;

  private CheckItem enableCheckbox;

  private TabbedSectionPane tabs;

  private SnmpCommunityTab communityPanel;

  private SystemOptionsDialog systemPanel;

  private TrapManagersTab optionsPanel;

  private SnmpViewsPanel viewsPanel;

  private SnmpGroupsTab groupsPanel;

  private SnmpUserPanel usersPanel;

  private static Logger logger = Logger.forLevel(2);

  public void resetFont() {
    logger = Logger.forLevel(2);
  }

  public void refreshFont() {
    logger = Logger.forLevel(2);
  }

  public SnmpSettingsPage(AppContext context, DeviceAware location) {
    super(context);
    this.context = location;
  }

  public void buildComponents() {
    setHelpKey("snmpdg"); //update help key

    enableCheckbox = new CheckItem("Enable SNMP");
    addContent(enableCheckbox);

    tabs = new TabbedSectionPane();
    addContent(tabs);

    systemPanel = new SystemOptionsDialog(this, super.context);
    tabs.addGroup(systemPanel);

    communityPanel = new SnmpCommunityTab(this, super.context);
    tabs.addGroup(communityPanel);

    optionsPanel = new TrapManagersTab(this, super.context);
    tabs.addGroup(optionsPanel);

    viewsPanel = new SnmpViewsPanel(this, super.context);
    tabs.addGroup(viewsPanel);

    groupsPanel = new SnmpGroupsTab(this, super.context);
    tabs.addGroup(groupsPanel);

    usersPanel = new SnmpUserPanel(this, super.context);
    tabs.addGroup(usersPanel);

    enableCheckbox.setCellListener(this);
    enableCheckbox.setSequenceListener(this);

  }

  /**
   * Acts only for the checkbox: the tabs are shown while it is checked, and the trap managers tab
   * is given the same state.
   */
  public void onCellAdded(BaseComponent2 c) {
    if (c.equals(enableCheckbox)) {
      tabs.setSectionsVisible(enableCheckbox.isChecked());
      optionsPanel.setTrapsEnabled(enableCheckbox.isChecked());
    }
  }

  public void onSequenceLoad(BaseComponent2 c) throws Exception {
    agent = (Device) context.getDevice();
    SnmpService service = (SnmpService) agent.getService(SnmpService.class, this);

    enableCheckbox.setChecked(service.isRunning());

    // The views, groups and users tabs are added again when the device reports the snmpv3 feature;
    // otherwise updateTab is called on each of them.
    if (agent.supportsFeature("snmpv3")) {
      tabs.addGroup(viewsPanel);
      tabs.addGroup(groupsPanel);
      tabs.addGroup(usersPanel);
    }
    else {
      tabs.updateTab(viewsPanel);
      tabs.updateTab(groupsPanel);
      tabs.updateTab(usersPanel);
    }

    if (agent instanceof AbstractSwitchPanel) {
      enableCheckbox.setEnabled(false);
    }
    else {
      enableCheckbox.setEnabled(true);
    }
  }

  /**
   * An unchanged checkbox returns true without calling the service. Otherwise checkResult on the
   * returned message decides both the result and the error shown on the checkbox.
   */
  public boolean onSequenceSave(BaseComponent2 c) throws Exception {
    if (! enableCheckbox.isChanged()) {
      return true;
    }

    SnmpService service = (SnmpService) agent.getService(SnmpService.class, this);

    String community = communityPanel.getFirstCommunityString();

    String msg = service.setCommunity(enableCheckbox.isChecked(), community);

    boolean isValid = checkResult(msg);
    enableCheckbox.setError(isValid, msg);
    return isValid;
  }

  /**
   * Static accessors for the sibling panels; getAgent returns null until onSequenceLoad has run,
   * and those panels check for that before loading.
   */
  static Device getAgent(SnmpSettingsPage owner) {
    return owner.agent;
  }

  static CheckItem getEnableCheckbox(SnmpSettingsPage owner) {
    return owner.enableCheckbox;
  }

  static SnmpGroupsTab getGroupsPanel(SnmpSettingsPage owner) {
    return owner.groupsPanel;
  }

  static SnmpViewsPanel getViewsPanel(SnmpSettingsPage owner) {
    return owner.viewsPanel;
  }


  static SnmpUserPanel getUsersPanel(SnmpSettingsPage owner) {
    return owner.usersPanel;
  }
}
