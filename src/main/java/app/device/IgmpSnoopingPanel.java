/*
 * Top-level IGMP Snooping window. It holds a Network menu item and a tabbed pane of three
 * sub-panels, and restarts the pane's async load whenever the menu item reports an update. The
 * sub-panels get this page as their owner and use it to share the current device and a read-only
 * notice flag.
 */
package app.device;

public class IgmpSnoopingPanel extends BasePage {
   private Network menuItem;
   private Device device;
   private TabbedSectionPane tabs;
   private final int ref[] = {0};
   /**
    * MulticastRouterPortsPanel shows a warning while this is true and then clears it.
    */
   private boolean readOnlyNotified = false;

   private static Logger logger = Logger.getLogger(2);

   public void refreshLogger() {
      logger = Logger.getLogger(2);
   }


   public void resetLogger() {
      logger = Logger.getLogger(2);
   }

   public IgmpSnoopingPanel(AppContext ctx) {
      super(ctx);
   }

   public void buildComponents() {
      setTitle("IGMP Snooping");
      setHelpId("igmpsnp");

      menuItem = new Network(context, null, this);
      menuItem.setMenuPath(">Device>IGMP Snooping...");
      addComponent(menuItem);
      menuItem.addListener(this);


      tabs = new TabbedSectionPane();
      tabs.addCellListener(this);
      addComponent(tabs);
      tabs.addGroup(new IgmpGroupPanel(this, context));
      tabs.addGroup(new IgmpQueryPanel(this, context));
      tabs.addGroup(new MulticastRouterPortsPanel(this, context));
   }

   public void onCellUpdated(BaseComponent2 field) {
      if (field == menuItem) {
         // A change on the menu item, such as a new device selection, reloads all tabs.
         tabs.startAsync();
      }
   }

   /**
    * The setters return the value they assigned.
    */
   boolean setReadOnlyNotified(boolean notified) { return readOnlyNotified = notified; }
   boolean isReadOnlyNotified() { return readOnlyNotified; }

   Device setDevice(Device d) { return device = d; }
   Device getDevice() { return device; }
   Network getMenuItem() { return menuItem; }

}
