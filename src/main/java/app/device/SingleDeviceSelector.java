/*
 * Page that lets the user pick one managed, supported cluster device matching the tab's page
 * class, then embeds that device's own panel for the page. buildComponents must run first, because
 * it creates the host combo and the resolver. onSequenceLoad then fills the combo and picks a
 * device. Selecting a device leads to onCellUpdated, which asks the device for a panel, swaps it
 * in and starts it. A selected device is kept across loads for as long as it stays in the list.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SingleDeviceSelector
  extends BasePage {

  private FeatureTab tab;
  private ComboField hostField;
  private Class pageClass;
  private BasePage currentPage;
  /**
   * Shared by every createPanel call this selector makes.
   */
  private ServiceRegistry context;
  private Device selected;
  private Device clusterDefault;
  private DeviceClassMatcher filter;
  private PortDataSource resolver = null;
  private static Log LOG = Log.getLogger(2);

    public void resetLogger()
    { LOG=Log.getLogger(2); }
    public void resetLogger2()
    { LOG=Log.getLogger(2); }

  public SingleDeviceSelector(FeatureTab tab) {
    // The AppContext is found in ObjectRegistry by its class, which is loaded by name and cached
    // in appContextClass.
    super( (AppContext)ObjectRegistry.lookup(appContextClass!=null?appContextClass:(appContextClass =loadClass("app.device.AppContext"))) );
     this.context = new ServiceRegistry();
    this.tab = tab;
    this.pageClass = tab.getPageClass();
    // getDevices later keeps only devices this matcher accepts for the tab's page class.
    this.filter = new PageClassMatcher(pageClass);
  }

  public void buildComponents() {
    setTitle(tab.getTitle());
    setMargins(new CellConstraints(10,1,1));
    FieldGroup section = new FieldGroup(2);
    section.setTitle("Device Selector");
    section.setDescription("Devices");
    section.setMargins(new CellConstraints(10,2,2));
    addSection(section);
    hostField = new ComboField("Host Name:");
    hostField.setVisibleItems(1);
    hostField.setSequenceListener(this);
    hostField.setCellListener(this);
    // Not editable, so only devices in the list can be chosen.
    hostField.setEditable(false);
    section.addField(hostField);
    // The resolver is created here, so onSequenceLoad must run after buildComponents.
    resolver = new PortDataSource(appContext);
    }

  protected void refreshSubtitle() {
    hostField.setText(tab.getSubtitle());
  }

  /**
   * Delegates to the embedded page, so this throws NullPointerException until a page has been
   * shown.
   */
  public String getName() {
    return currentPage.getName();
  }

  /**
   * Returns an empty list when the cluster data lookup fails, and clusterDefault is then left as
   * it was. Otherwise it keeps devices that are managed, pass the filter (a null filter passes
   * all) and lack the device_not_supported flag. It also records the cluster default device.
   */
  private List getDevices() {
    List devices = new ArrayList(32);
    ClusterData md = null;
    try {
      md = (ClusterData)appContext.getRegistry().lookup("clusterdata");
    }
    catch(ClusterException e) {
      LOG.error("SingleDeviceSelector: Unable to determine devices - " + e.getMessage());
      return devices;
    }
    Iterator it = md.getAllDevices().iterator();
    while(it.hasNext()) {
      Device dev = (Device)it.next();
      if(dev.isManaged()) {
        if(filter == null || filter.matches(dev)) {
          if(!dev.hasFlag("device_not_supported"))
            devices.add(dev);
        }
      }
    }
    clusterDefault = md.getDefaultDevice();
    return devices;
  }

  public void onSequenceLoad(BaseComponent2 comp) throws Exception {
    List devices = getDevices();
    // A previous selection is kept if it is still listed; otherwise the resolver proposes a
    // device.
    if(selected == null || !devices.contains(selected)) {
      Device device = resolver.resolve(filter);
      // A DeviceNode is replaced by its logical stack; any exception from that call leaves the
      // node itself as the choice.
      if(device instanceof DeviceNode) {
        try {
          device = ((DeviceNode)device).getLogicalStack();
        }
        catch(Exception e) { }
      }
      if(device == null) {
        // Fallback order is the resolved device, then the cluster default if listed, then the
        // first listed device. With an empty list nothing is selected.
        if(devices.contains(clusterDefault))
          selected = clusterDefault;
        else if(!devices.isEmpty())
          selected = (Device)devices.get(0);
        else
          selected = null;
      }
      else
        selected = device;
    }
    hostField.setItems(devices);
    // Chosen as the user would, so onCellUpdated shows the device's page.
    if(selected != null)
      hostField.selectValue(selected);
  }

  public boolean onSequenceSave(BaseComponent2 comp) throws Exception {
    return true;
  }

  /**
   * On HelpException the message is shown, currentPage stays as it was, and selected already holds
   * the new device.
   */
  public void onCellUpdated(BaseComponent2 comp) {
    selected = (Device)hostField.getSelectedItem();
    BasePage nextPage;
    try {
      // The chosen device builds the panel for pageClass, using this selector's shared
      // ServiceRegistry.
      nextPage = (BasePage)selected.createPanel(pageClass, context);
    }
    catch(HelpException e) {
      showError(e.getMessage());
      return;
    }

    // Panels are swapped only when createPanel returns a different object, and only a new one is
    // started here.
    if(currentPage != nextPage) {
      // On the first selection currentPage is still null when it is passed here.
      removeComponent(currentPage);
      currentPage = nextPage;
      addComponent(currentPage);
      // The selector's header and footer are replaced by those of the newly embedded page.
      setHeader(currentPage.getHeaderView());
      setFooter(currentPage.getFooterView());
    }
    else
      return;   // the page held is one of the selector's parts, which its own load loads
    // Starts the asynchronous load of the newly embedded page only.
    currentPage.startAsync();
  }
      static Class appContextClass;
      static Class loadClass(String className){
          try{ return Class.forName(className); }
          catch(ClassNotFoundException e){ throw new NoClassDefFoundError(e.getMessage()); }
          }
}
