/*
 * Builds the System Time page as a tabbed pane of time, time zone and NTP panels. The constructor
 * precomputes lookup tables that the panels read through static accessors taking the page: hour
 * offsets, minutes, minute steps, and month and day names. Loading and saving both refresh the
 * cluster array and the cluster device from the context. Saving writes nothing itself and always
 * returns true. The loaded flag is set and read only through those accessors.
 */
package app.device;

import java.util.Arrays;
import java.util.List;

public class SystemTimePage
extends BasePage {
    /**
     * Index 0 is January, and the long-name array uses the same index order.
     */
    private final String[] monthShortNames = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    private final String[] monthLongNames = new String[]{"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    /**
     * Arrays.asList gives a fixed-size list view backed by the array, usable for indexOf lookups.
     */
    private final List monthLongList = Arrays.asList(this.monthLongNames);
    private final String[] dayNames = new String[]{"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    private final List dayNameList = Arrays.asList(this.dayNames);
    private Integer[] offsetHours;
    private Integer[] minutes;
    private MinuteItem[] minuteSteps;
    /**
     * A java.text.MessageFormat pattern: arguments 0, 1, 6 and 7 are formatted as integers, 2 as a
     * number, and 3 to 5 as plain text.
     */
    private final String timeFormatPattern = "{0,number,integer}:{1,number,integer}:{2,number} {3} {4} {5} {6,number,integer} {7,number,integer}";
    /**
     * A MessageFormat pattern with one text argument followed by two integers.
     */
    private final String dateFormatPattern = "{0} {1,number,integer} {2,number,integer}";
    private Device[] clusterArray;
    private Device clusterData = null;
    private TimeSettingsPanel timePanel;
    private TimeZoneSettingsPanel zonePanel;
    private NtpSettingsPanel ntpPanel;
    private Logger formatter = Logger.create(2);
    private boolean loaded = false;

    public void resetFormatter() {
        this.formatter = Logger.create(2);
    }

    public void refreshFormatter() {
        this.formatter = Logger.create(2);
    }

    public SystemTimePage(AppContext context) {
        super(context);
        // Holds 47 offsets from -23 to 23, stored at index offset+23, so -5 sits at index 18 and 0
        // at index 23.
        this.offsetHours = new Integer[47];
        for (int i = -23; i < 24; ++i) {
            this.offsetHours[i + 23] = new Integer(i);
        }
        // Each minute value sits at its own index, 0 to 59.
        this.minutes = new Integer[60];
        for (int i = 0; i < 60; ++i) {
            this.minutes[i] = new Integer(i);
        }
        // Holds 1441 entries for 0 to 1440 inclusive; 1440 is 24*60, so both ends of a day are
        // present.
        this.minuteSteps = new MinuteItem[1441];
        for (int i = 0; i < 1441; ++i) {
            this.minuteSteps[i] = new MinuteItem(i);
        }
    }

    public void buildComponents() {
        this.setTitle("System Time");
        this.setHelpTopic("timemgmt");
        TabbedSectionPane tabbedPane = new TabbedSectionPane();
        this.addComponent(tabbedPane);
        this.timePanel = new TimeSettingsPanel(this, this.context, null);
        tabbedPane.addGroup(this.timePanel);
        this.zonePanel = new TimeZoneSettingsPanel(this, this.context, null);
        tabbedPane.addGroup(this.zonePanel);
        this.ntpPanel = new NtpSettingsPanel(this, this.context, null);
        tabbedPane.addGroup(this.ntpPanel);
        // Only a sequence listener is added, and this page must implement SequenceListener for the
        // cast.
        tabbedPane.addSequenceListener((SequenceListener)this);
    }

    public void onSequenceLoad(BaseComponent2 component) {
        // The context must be a ClusterManagerApp or this cast fails.
        this.clusterArray = ((ClusterManagerApp)this.context).getClusters();
        // If the lookup throws either caught exception, clusterData keeps its previous value,
        // which is null before the first success.
        try {
            this.clusterData = ((ClusterData)this.context.getServices().lookup("clusterdata")).getCluster();
        }
        catch (ClusterException clusterException) {
            // cluster data is optional
        }
        catch (UnsupportedOperationException unsupportedOperationException) {
            // cluster data is optional
        }
    }

    public boolean onSequenceSave(BaseComponent2 component) {
        // Runs the same refresh as loading; nothing in this method can return false.
        this.clusterArray = ((ClusterManagerApp)this.context).getClusters();
        try {
            this.clusterData = ((ClusterData)this.context.getServices().lookup("clusterdata")).getCluster();
        }
        catch (ClusterException clusterException) {
            // cluster data is optional
        }
        catch (UnsupportedOperationException unsupportedOperationException) {
            // cluster data is optional
        }
        return true;
    }

    /**
     * These accessors return the page's own arrays, not copies, so changes made by callers are
     * seen by the page.
     */
    static Integer[] getOffsetHours(SystemTimePage page) {
        return page.offsetHours;
    }

    static Integer[] getMinutes(SystemTimePage page) {
        return page.minutes;
    }

    static Device getClusterData(SystemTimePage page) {
        return page.clusterData;
    }

    static String[] getMonthShortNames(SystemTimePage page) {
        return page.monthShortNames;
    }

    static String[] getMonthLongNames(SystemTimePage page) {
        return page.monthLongNames;
    }

    /**
     * Returns the value just stored.
     */
    static boolean setLoaded(SystemTimePage page, boolean bl) {
        page.loaded = bl;
        return page.loaded;
    }

    static Logger getFormatter(SystemTimePage page) {
        return page.formatter;
    }

    static Device[] getClusterArray(SystemTimePage page) {
        return page.clusterArray;
    }

    static MinuteItem[] getMinuteSteps(SystemTimePage page) {
        return page.minuteSteps;
    }

    static List getMonthLongList(SystemTimePage page) {
        return page.monthLongList;
    }

    static boolean isLoaded(SystemTimePage page) {
        return page.loaded;
    }

    static String[] getDayNamesArray(SystemTimePage page) {
        return page.dayNames;
    }
}
