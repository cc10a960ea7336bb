package app.device;

import java.util.List;

import javax.swing.JScrollPane;

/**
 * Handler of the View>Front Panel... item: opens the front panel window, whose canvas draws the
 * selected devices and whose FrontPanelView keeps them in step with the cluster data.
 */
public class FrontPanelController implements MenuHandler {
    protected static Logger log = Logger.getLogger(2);

    AppContext context;
    ClusterContext clusterContext;
    FrontPanelView view;
    FrontPanelCanvas canvas;
    ActionRequest window;

    public FrontPanelController(AppContext context) {
        this.context = context;
        this.clusterContext = context.getClusterContext();
    }

    public void prepare(String item) {
    }

    /**
     * Opens the window on first launch and brings it to the front afterwards.
     */
    public ActionRequest launch(String item) {
        if (window != null) {
            window.bringToFront();
            return window;
        }
        canvas = new FrontPanelCanvas(true);
        view = new FrontPanelView(context);
        view.setPanelView(canvas);
        window = new ActionRequest(context, "Front Panel");
        window.getContentPane().add(new JScrollPane(canvas));
        view.initialize();
        view.registerUpdates();
        view.refreshPanels();
        view.refreshLeds();
        window.show();
        log.info("FrontPanelView: opened");
        return window;
    }

    public boolean isActive(String item) {
        return window != null;
    }

    public void setLabel(String item, String label) {
    }

    /**
     * The devices selected on the front panel.
     */
    public List getDevices() {
        return canvas.getSelectedDevices();
    }

    public ChassisView getView() {
        return canvas;
    }

    public void clearSelection() {
        canvas.clearSelection();
    }

    /**
     * A device was renamed: the tree and panels are redrawn with the new name.
     */
    public void updateValue(String name, String previousName) {
        log.info("FrontPanelView: " + previousName + " renamed to " + name);
        view.refreshTree();
        view.refreshPanels();
    }
}
