/*
 * Report page listing multicast MAC entries for the device set through setDevice. On load it looks
 * up an AbstractPortSetting implementation on the device and passes it the IGMP-snooping-only
 * checkbox state. It then reads entries into a read-only table, replacing each entry's ports with
 * CLI port names. Ticking the checkbox reloads the report. setDevice must be called before
 * loading, since the lookup uses device.
 */
package app.device;

import java.util.StringTokenizer;

public class MulticastMacPanel extends BasePage {
    protected Device device = null;

    /*
     * Instance variables
     */
    protected CheckItem snoopingCheckbox;
    protected WDTaskTable table = null;
    /**
     * Headers for the five table columns; each row is built as a MulticastMacRow.
     */
    protected String[] columnNames = {
        "VLAN", "MAC Address", "Join Type", "Ports", "Port Description"
    };

  
    protected static Logger logger = Logger.getLogger(2);

   public void refreshLogger() {
      logger = Logger.getLogger(2);
   }


   public void resetLogger() {
      logger = Logger.getLogger(2);
   }

   /*
     * Instance methods
     */

    public MulticastMacPanel(AppContext ctx) {
        super(ctx);
    }

    public void buildComponents() {
        setTitle("Multicast MAC Address");

        snoopingCheckbox = new CheckItem("IGMP Snooping Only");
        snoopingCheckbox.setCellListener(this);
        table = new WDTaskTable(context, columnNames);
        table.setMode(1);
        table.setMode(1);
        table.setSequenceListener(this);
        table.setEditable(false);

        addComponent(snoopingCheckbox);
        addComponent(table);
    }

    public void onSequenceLoad(BaseComponent2 col) {
        final AbstractPortSetting entries;

        try {
            // The class object is cached in the static abstractPortSettingClass, so Class.forName
            // runs at most once. A HelpException from the lookup is logged and leaves the table as
            // it was.
            final Class pkg = abstractPortSettingClass != null ? abstractPortSettingClass : (abstractPortSettingClass = loadClass("app.device.AbstractPortSetting"));
            entries = (AbstractPortSetting)device.lookupImplementation(pkg, this);
        } catch (HelpException x) {
            logger.error("MulticastMacReport: Cannot access data component");
            return ;
        }

        try {
            // A ConfigException3 here also returns before clearRows, so the previous rows stay
            // visible.
            entries.setSelected(snoopingCheckbox.isChecked());
        } catch (ConfigException3 x) {
            logger.error("MulticastMacReport: Cannot build report - " + x.getMessage());
            return;
        }

        // Rows are cleared only after both steps above succeed. The table is then filled while
        // isSelected reports true, with one getValue per pass.
        table.clearRows();
        while (entries.isSelected()) {
            final MulticastMacEntry data = entries.getValue();

            String resolvedPorts = "";
            // Entries with no extras get an empty string; otherwise the resolved names are used,
            // which may be null.
            if (data.getExtras() != null)
                resolvedPorts = resolvePortNames(data.getExtras());
            table.addRow(new MulticastMacRow(this, data, resolvedPorts));
        }
    }

    private String resolvePortNames(String value) {
        // Maps each comma-separated port to its CLI port name and joins the names with " , ". For
        // example, "1,2" with names "uplink" and "" gives "uplink , ". It returns null when no
        // port has a non-blank name.
        StringTokenizer st = new StringTokenizer(value, ",");
        String extras = null;
        boolean hasDescr = false;

        while (st.hasMoreTokens()) {
            String port = st.nextToken();
            String descr = device.getCli().getPortName(device.getSwitchId(), port);
            if (descr != null && descr.trim().length() > 0) {
                hasDescr = true;
            }
            
            if (extras == null) {
                extras = descr;
            } else {
                extras = extras + " , " + descr;
            }
        }

        if (hasDescr)
            return extras;

        return null;
    }

    public void onCellUpdated(BaseComponent2 changedField) {
        if (changedField == snoopingCheckbox) {
            // Toggling the checkbox rebuilds the report with the new filter through onLoad.
            onLoad();
        }
    }

    public void setDevice(Device d) {
        this.device = d;
    }

    /*
     * Loads the class with the specified name
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Cached AbstractPortSetting class, shared by all instances.
     */
    static Class abstractPortSettingClass;
}
