/*
 * Keeps the front panel in step with cluster data. It owns the list of selected devices, orders
 * that list from a name order, and pushes it to the panel canvas and the LED adapter. initialize
 * must run first: it loads the cluster data, restores the selection from preferences with the
 * commander as fallback, fetches LED results and subscribes this view to the "clusterdata" and
 * "clusterLED" feeds. Feed results arrive in update, while the on* handlers react to show/hide,
 * order and highlight events. The panel updaters and update use panelView without a null check, so
 * setPanelView must be called first.
 */
package app.device;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

public class FrontPanelView
  implements DeviceActionListener, DataObserver
{
  AppContext context;
  ClusterContext dataCollector;
  ClusterData clusterData;
  LedResultList ledStatus;
  PanelUpdater panelUpdater;
  FrontPanelCanvas panelView;
  ClusterFactory preferences;
  ImageIcon clusterIcon = null;
  /**
   * The current selection in display order. update and refreshSelection replace it with a new
   * list, so a reference taken earlier goes stale.
   */
  List selectedDevices = new ArrayList();
  /**
   * Underscore-separated device names giving the display order. It is read from preferences with
   * "none" as the default, and replaced by onModify.
   */
  String deviceOrder = null;
  protected static Logger log = Logger.getLogger(2);

  FrontPanelView(AppContext context) 
  {
    this.context = context;
    this.dataCollector = context.getClusterContext();
  }

  void setPanelUpdater(PanelUpdater panelUpdater)
  {
    this.panelUpdater = panelUpdater;
  }

  void setPanelView(FrontPanelCanvas panelView)
  {
    this.panelView = panelView;
  }

  protected void setClusterData(ClusterData data)
  {
    this.clusterData = data;
  }

  protected ClusterData getClusterData()
  {
    return this.clusterData;
  }

  /**
   * If the first get throws ClusterException, setup stops at once. No feeds are started and
   * clusterData stays null, so the update methods return early until data arrives.
   */
  void initialize()
  {
    ClusterData data = null;
    try
    {
      data = (ClusterData)this.dataCollector.get("clusterdata");
    }
    catch (ClusterException ce)
    {
      log.error("Error while getting [clusterdata] - " + ce.getMessage());
      return;
    }
    setClusterData(data);
    List devices = DeviceTreeUtil.getDevices(data);

    this.preferences = ClusterFactory.getInstance();
    // The saved selection is a list of underscore-separated names. For example, "sw1_sw2" adds
    // those two devices if they exist, and names that are not found are logged and skipped.
    String enabledDevices = this.preferences.getString("frontpanelenabled_devs", "none");
    StringTokenizer tokenizer = new StringTokenizer(enabledDevices, "_");
    while (tokenizer.hasMoreTokens())
    {
      String deviceName = tokenizer.nextToken();
      Device checkedDevice;
      if ((checkedDevice = DeviceUtil.findDeviceByName(devices, deviceName)) != null)
      {
        this.selectedDevices.add(checkedDevice);
      }
      else
      {
        log.info("FrontPanelMediator: Unable to find checked device - " + deviceName);
      }
    }

    // If nothing was restored, the commander is used. A CommonSwitch2 commander is swapped for the
    // device with the same name in the device list, and if that lookup fails the selection stays
    // empty.
    if (this.selectedDevices.size() == 0)
    {
      String activeDevName = "";
      Device activeDev = data.getCommander();
      
      if ((activeDev instanceof CommonSwitch2))
      {
        activeDevName = activeDev.getName();
        activeDev = DeviceUtil.findDeviceByName(devices, activeDevName);
      }

      if (activeDev != null)
      {
        this.selectedDevices.add(activeDev);
      }
      else
      {
        log.info("FrontPanelMediator: Unable to find checked device - " + activeDevName);
      }
    }

    this.deviceOrder = this.preferences.getString("frontpaneldevorder", "none");

    log.info("FrontPanelMediator: device order - " + this.deviceOrder);

    // The LED adapter is given the selection before the first LED fetch, and the adapter is
    // skipped if it is not registered.
    DeviceLedAdapter ledAdapter = (DeviceLedAdapter)this.dataCollector.lookup("clusterLED");
    if (ledAdapter != null) {
      ledAdapter.setDevices(this.selectedDevices);
    }
    LedResultList data2;
    try
    {
       data2 = (LedResultList)this.dataCollector.get("clusterLED");
    }
    catch (ClusterException ce) {
      // On failure ledStatus stays null, and updateLeds2 does nothing with it until LED results
      // come through the feed.
      data2 = null;
      log.error("Error while getting [clusterLED] - " + ce.getMessage());
    }

    this.ledStatus = data2;

    try
    {
      // Registers this view as the observer of both feeds, whose results are delivered to
      // update(ClusterResult).
      this.dataCollector.start("clusterdata", this);
      this.dataCollector.start("clusterLED", this);
    }
    catch (ClusterException ce) {
      log.error("FrontPanelView: Error while starting data collection - " + ce.getMessage());
    }

    this.clusterIcon = ((ImageIcon)this.context.getResources().getResource("16x16_ClusterGreen.gif"));
    if (this.clusterIcon == null)
    {
      log.error("FrontPanelView: cluster icon was not found");
    }
  }

  /**
   * Rebuilds the list in place. First come the devices named in devOrder, in that order, then the
   * rest. A leftover CommonSwitch2 goes right after the last placed CommonSwitch2 with the same
   * display name (case ignored), or at the end if there is none. Other leftovers keep their
   * original order at the end. For example, [A, B, C] with order "C_A" becomes [C, A, B]. A null
   * order leaves the list untouched.
   */
  protected void reorderDevices(List selectedDevices, String devOrder)
  {
    // The copy is taken before the list is cleared, so the name lookups below still search the
    // original devices.
    List devices = new ArrayList(selectedDevices);

    if (devOrder == null) {
      return;
    }
    log.info("reoderDevices(): " + devOrder);
    selectedDevices.clear();
    StringTokenizer tokenizer = new StringTokenizer(devOrder, "_");
    while (tokenizer.hasMoreTokens())
    {
      String deviceName = tokenizer.nextToken();

      Device commonSwitchTemp = DeviceUtil.findDeviceByName(devices, deviceName);
      if (commonSwitchTemp != null)
      {
        log.info("reoderDevices(): added " + commonSwitchTemp.getDescription());
        selectedDevices.add(commonSwitchTemp);
        // Removing each placed device from the copy stops the leftover pass from adding it a
        // second time.
        if (!devices.remove(commonSwitchTemp)) {
          log.error("FrontPanelMediator: Failure while building the device order");
        }
      }
    }

    Iterator iterator = devices.iterator();
    while (iterator.hasNext())
    {
      Device d = (Device)iterator.next();
      boolean bAdd = true;
      if ((d instanceof CommonSwitch2)) {
        CommonSwitch2 s = (CommonSwitch2)d;
        // The scan runs from the end, so the matching device found is the last one with that
        // display name. Devices with the same display name therefore stay next to each other in
        // the order they arrive.
        for (int i = selectedDevices.size() - 1; i >= 0; i--) {
          Device temp = (Device)selectedDevices.get(i);
          if (((temp instanceof CommonSwitch2)) && 
            (((CommonSwitch2)temp).getDisplayName().equalsIgnoreCase(s.getDisplayName()))) {
            log.info("reoderDevices(): added " + d.getDescription() + " at " + i);
            selectedDevices.add(i + 1, d);
            bAdd = false;
            break;
          }
        }
        if (bAdd) {
          log.info("reoderDevices(): added " + d.getName() + " to tail");
          selectedDevices.add(d);
        }
      } else {
        log.info("reoderDevices(): added " + d.getDescription());
        selectedDevices.add(d);
      }
    }
  }

  /**
   * Each call registers one more ClusterUpdateListener for this view with the cluster notifier.
   */
  public void registerUpdates() {
    ClusterContext context = this.context.getClusterContext();
    ClusterNotifier notifier = context.getNotifier();
    ClusterUpdateListener updateListener = new ClusterUpdateListener(this);
    notifier.addListener(updateListener);
  }

  /**
   * DEVICE_SHOWN adds the source device and reapplies the order, and DEVICE_HIDDEN removes it. Any other ID
   * changes nothing in the selection. In every case the LED adapter is updated and an
   * EnabledEventTask is registered with the notifier.
   */
  public void onDelete(ActionEvent e) {
    log.info("FrontPanelMediator - enabledEvent() start");

    if (e.getID() == PanelUpdater.DEVICE_SHOWN)
    {
      this.selectedDevices.add(e.getSource());
      // Reordering right after the add moves the newly shown device to its place in deviceOrder,
      // instead of leaving it at the tail.
      reorderDevices(this.selectedDevices, this.deviceOrder);
    }
    else if (e.getID() == PanelUpdater.DEVICE_HIDDEN)
    {
      this.selectedDevices.remove(e.getSource());
    }

    DeviceLedAdapter ledAdapter = (DeviceLedAdapter)this.dataCollector.lookup("clusterLED");
    if (ledAdapter != null) {
      ledAdapter.setDevices(this.selectedDevices);
    }

    log.info("FrontPanelMediator - enabledEvent() start spawn");
    ClusterContext context = this.context.getClusterContext();
    ClusterNotifier notifier = context.getNotifier();
    EnabledEventTask updateEnabledDevsTask = new EnabledEventTask(this, e);
    notifier.addListener(updateEnabledDevsTask);

    log.info("FrontPanelMediator - enabledEvent() end");
  }

  /**
   * Treats the event source as a list of Devices and makes their names, joined by underscores, the
   * new order. For example, devices sw1 and sw2 give "sw1_sw2". It then reorders the selection and
   * redraws the panels. A null source changes nothing.
   */
  public void onModify(ActionEvent e)
  {
    StringBuffer deviceNames = new StringBuffer();
    List data = null;
    data = (List)e.getSource();
    if (data == null) {
      return;
    }
    Iterator iterator = data.iterator();
    boolean bMore = iterator.hasNext();
    // An underscore is added only when another device follows, so there is no trailing separator.
    // An empty list gives "", which places no device by name, so all devices keep their current
    // order.
    while (bMore)
    {
      Device device = (Device)iterator.next();

      deviceNames.append(device.getName());
      bMore = iterator.hasNext();
      if (bMore) {
        deviceNames.append("_");
      }
    }
    this.deviceOrder = deviceNames.toString();
    reorderDevices(this.selectedDevices, this.deviceOrder);

    updatePanels2(getClusterData());
  }

  /**
   * Moves the highlight to the devices in the event source, drawn in yellow. The check for a
   * single-device selection runs before the source is examined, so even an empty event clears a
   * single selection before the highlights are refreshed.
   */
  public void onAdd(ActionEvent action)
  {
    if (this.panelView.getSelectedDevices().size() == 1)
    {
      this.panelView.clearSelection();
    }
    Device[] selection = (Device[])action.getSource();

    if ((selection == null) || (selection.length == 0))
    {
      this.panelView.updateHighlights();
      return;
    }

    int count = selection.length;
    this.panelView.clearSelection();
    this.panelView.updateHighlights();
    for (int i = 0; i < count; i++)
    {
      this.panelView.highlightDevice(selection[i], Color.yellow);
    }
  }

  /**
   * Cluster data updates trim the selection to devices still present in the new data, fall back to
   * the commander when none remain, then reorder and redraw the panels and LEDs. LED updates only
   * redraw the LEDs. The data branch redraws with the stored ledStatus and then asks the collector
   * to refresh "clusterLED".
   */
  public void update(ClusterResult sender)
  {
    if ((sender instanceof ClusterData))
    {
      log.info("FrontPanelView: cluster data update received.");
      ClusterData data = (ClusterData)sender;
      updateDeviceTree2(data);

      Iterator oiter = DeviceTreeUtil.getDevices(data).iterator();
      List newSelectedList = new ArrayList();
      while (oiter.hasNext())
      {
        Device device = (Device)oiter.next();
        // Walking the new device list, rather than the old selection, keeps only devices that
        // still exist. Their order comes from the new data until reorderDevices runs.
        if (this.selectedDevices.contains(device)) {
          newSelectedList.add(device);
        }
      }
      this.selectedDevices = newSelectedList;
      if (this.selectedDevices.size() == 0)
      {
        this.selectedDevices.add(data.getCommander());
      }
      reorderDevices(this.selectedDevices, this.deviceOrder);
      updatePanels2(data);
      updateLeds2(this.ledStatus);
      this.dataCollector.refresh("clusterLED");
      setClusterData(data);
    }
    else if ((sender instanceof LedResultList))
    {
      log.info("FrontPanelView: cluster LED update received.");
      LedResultList ledData = (LedResultList)sender;
      updateLeds2(ledData);
    }
  }

  void refreshTree()
  {
    updateDeviceTree2(getClusterData());
  }

  protected void updateDeviceTree2(ClusterData clusterData)
  {
    if (clusterData == null) return;
    log.info("FrontPanelView::updateDeviceTree()");
    setClusterData(clusterData);
    // Only clusterData is set now; the tree rebuild is queued to run later on the Swing event
    // thread.
    SwingUtilities.invokeLater(new ModelTreeRefresh(this));
  }

  void refreshPanels()
  {
    updatePanels2(getClusterData());
  }

  protected void updatePanels2(ClusterData clusterData)
  {
    if (clusterData == null) return;

    log.info("FrontPanelView::updatePanels()");

    // The canvas receives the selection immediately, on the calling thread, while the panel
    // refresh is queued on the event thread.
    this.panelView.setDevices(this.selectedDevices);
    SwingUtilities.invokeLater(new PanelRefresh(this));
  }

  void refreshLeds()
  {
    updateLeds2(this.ledStatus);
  }

  protected void updateLeds2(LedResultList ledList)
  {
    if (ledList == null) return;
    log.info("FrontPanelView::updateLeds()");
    DeviceLedAdapter ledAdapter = (DeviceLedAdapter)this.dataCollector.lookup("clusterLED");
    // This needs a registered "clusterLED" adapter. If lookup returned null, this line would throw
    // NullPointerException.
    ledAdapter.setDevices(this.selectedDevices);
    this.panelView.setLeds(ledList);
    this.panelView.revalidate();
    this.panelView.repaint();
  }

  /**
   * Applies the same trimming and commander fallback as the cluster data branch of update. It
   * reads the latest "clusterdata" directly and redraws only the panels. A failed get is logged
   * and leaves the selection as it was.
   */
  public void refreshSelection()
  {
    try
    {
      ClusterData data = (ClusterData)this.context.getClusterContext().get("clusterdata");
      Iterator oiter = DeviceTreeUtil.getDevices(data).iterator();
      List newSelectedList = new ArrayList();
      while (oiter.hasNext())
      {
        Device device = (Device)oiter.next();
        if (this.selectedDevices.contains(device)) {
          newSelectedList.add(device);
        }
      }
      this.selectedDevices = newSelectedList;
      if (this.selectedDevices.size() == 0)
      {
        this.selectedDevices.add(data.getCommander());
      }
      reorderDevices(this.selectedDevices, this.deviceOrder);
      updatePanels2(data);
    } catch (Exception ce) {
      log.error("FrontPanelView: Error while refreshing the selection - " + ce.getMessage());
    }
  }
}
