/*
 * Dialog page that shows device front panels in a scrollable canvas for picking interfaces.
 * setDevices loads the devices, replacing each CommonSwitch2 with its flattened members, and
 * starts every port disabled and hidden. checkAllPorts and highlightPorts then enable or colour
 * chosen ports, and getSelectedPorts reads the user's choice back. buildComponents creates the
 * dialog wrapper, which onClose uses; setShowAll only has an effect if called before
 * buildComponents.
 */
package app.device;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JRootPane;
import javax.swing.JScrollPane;

public class InterfaceSelectPanel extends BasePage implements PanelListener {

    //**************************************************************************
    // Data Members

    AppContext owner = null;
    FrontPanelCanvas graphView = new FrontPanelCanvas(false);
    List devices = null;
    PanelWrapper dialog = null;
    SequenceListener title;

    /**
     * Read only inside buildComponents, where false makes the canvas read-only and leaves it
     * without a controller.
     */
    private boolean showAll = true;
    /**
     * Set to the inverse of overrideDefaultHelp; when false, no help ids are assigned on build or
     * close.
     */
    private boolean showDefaults = true;
    private boolean compact = false;

    //**************************************************************************
    // Protected Data

    protected static Logger font = Logger.getLogger(2);

    public void refreshFont() { font = Logger.getLogger(2); }
    public void resetFont() { font = Logger.getLogger(2); }

    //**************************************************************************
    // Constructors

    /**
     * Constructs an instance of this class.
     *
     * @param owner The application context associated with this object.
     */
    public InterfaceSelectPanel(AppContext owner, boolean overrideDefaultHelp) {
        super(owner);
        this.owner = owner;
        this.showDefaults = !overrideDefaultHelp;
    }

    protected void onClose() {
        // dialog is null until buildComponents runs, so closing earlier with default help on
        // throws NullPointerException.
        if ( showDefaults ) dialog.setHelpId("selint0");
    }

    public void buildComponents() {
        setTitle("Select Interface");
        if ( showDefaults ) 
            setHelpId("selint");

        JRootPane rootPane = new JRootPane();
        // Place the panel in a scroll pane
        JScrollPane scroll = new JScrollPane(graphView);
        // Each scroll-bar arrow step moves 10 pixels in either direction.
        scroll.getVerticalScrollBar().setUnitIncrement(10);
        scroll.getHorizontalScrollBar().setUnitIncrement(10);
        rootPane.getContentPane().add(scroll);

        dialog = new PanelWrapper(rootPane) ;
        add(dialog);

        BaseComponent2 errorPanel = new FieldGroup();
        errorPanel.setVisible2( false);
        errorPanel.setLayoutManager( title);
        add(errorPanel);
        
        // The canvas receives the scroll pane that wraps it.
        graphView.setViewport(scroll);
        graphView.setReadOnly(!showAll);
        if ( showAll )
            graphView.setController(new PanelController());
        setButtonFlags(49);
        setResizable(true);
        graphView.render();
    }

    /**
     * Draws the device outlines with all ports disabled and hidden.
     * CommonSwitch2 devices are replaced by their flattened member devices.
     *
     * @param devices A list of Device object to be drawn.
     */
    public void setDevices(List devices) {
        // Each call replaces the previous device list, so ports from devices given only in an
        // earlier call no longer pass the checks below.
        this.devices = new ArrayList();
        
        for (Iterator iter = devices.iterator(); iter.hasNext();) {
            Device device = (Device) iter.next();
            if (device instanceof CommonSwitch2) {
                List devs = DeviceTreeUtil.flatten((CommonSwitch2)device);
                this.devices.addAll(devs);
            } else {
                this.devices.add(device);
            }
        } 

        graphView.setDevices(this.devices);

        // By default all ports are disabled and not visible.
        graphView.setDevices(this.devices, false);
        // Every port of every module starts disabled and hidden; checkAllPorts and highlightPorts
        // act only after this.
        for (Iterator devItr = this.devices.iterator(); devItr.hasNext(); ) {
            Device dev = (Device)devItr.next();
            for (Iterator modItr = dev.getModules().iterator(); modItr.hasNext(); ) {
                Module mod = (Module)modItr.next();
                List ports = mod.getPorts();
                graphView.setEnabledPorts(ports, false);
                graphView.setVisiblePorts(ports, false);
            }
        }
    }

    public void checkAllPorts(List ports) {
        for (Iterator iter = ports.iterator(); iter.hasNext(); ) {
            AbstractPort port = (AbstractPort)iter.next();
            // Any port whose owner was not in the last setDevices list is rejected; calling this
            // before setDevices fails because devices is still null.
            if (!devices.contains(port.getOwner()))
                throw new IllegalStateException("The device for port " + port.toString() + " has not been added");
        }
        // Enabling happens after the whole list passes the check, so one bad port leaves every
        // port unchanged.
        graphView.setEnabledPorts(ports, true);
    }

    public void highlightPorts(List ports) {
        for (Iterator iter = ports.iterator(); iter.hasNext(); ) {
            AbstractPort port = (AbstractPort)iter.next();
            if (!devices.contains(port.getOwner()))
                throw new IllegalStateException("The device for port " + port.toString() + " has not been added");
            // Highlighting is applied port by port, so a bad port later in the list throws after
            // earlier ports are already yellow.
            graphView.highlightPort(port, Color.yellow);
        }

    }

    /**
     * Returns a list of selected port objects or null if none are selected.
     */
    public List getSelectedPorts() {
        List ports = graphView.getSelectedPorts();
        // Only the first element is type-checked; a null or empty list, or one starting with
        // something other than AbstractPort, yields null.
        if (ports == null || ports.size() <= 0 || !(ports.get(0) instanceof AbstractPort))
            return null;

        return ports;
    }

    public void setShowAll(boolean showAll) {
        // Takes effect on the next buildComponents call only.
        this.showAll = showAll;
    }
}
