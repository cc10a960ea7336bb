package app.device;

import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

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
    PanelUpdater tree;
    /** The opening of the window; runner and state are the same session. */
    FrontPanelSession runner;
    FrontPanelSession state;
    PanelRefresh panelRefresh;

    public FrontPanelController(AppContext context) {
        this.context = context;
        this.clusterContext = context.getClusterContext();
    }

    public void prepare(String item) {
    }

    /**
     * Opens the window, or brings it to the front while it is open.
     */
    public ActionRequest launch(String item) {
        if (state != null && state.getCurrent() != null) {
            state.getCurrent().bringToFront();
            return state.getCurrent();
        }
        // Kept by the menu manager as the item's handler across menu refreshes, so the popups and
        // pages that ask for the front panel find this one.
        context.getMenuManager().putItemDescriptor(FrontPanelMenuItem.class.getName(), this);
        canvas = new FrontPanelCanvas(true);
        view = new FrontPanelView(context);
        view.setPanelView(canvas);
        tree = new PanelUpdater(view);
        view.setPanelUpdater(tree);
        panelRefresh = new PanelRefresh(view);
        ActionRequest window = new ActionRequest(context, "Front Panel");
        JScrollPane scroll = new JScrollPane(canvas);
        canvas.setViewport(scroll);
        window.getContentPane().add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), scroll));
        window.addListener(new FrontPanelResetAction(this));
        final FrontPanelView opened = view;
        runner = state = new FrontPanelSession(this, new Runnable() {
            public void run() {
                opened.initialize();
                opened.registerUpdates();
            }
        });
        runner.start(window);
        log.info("FrontPanelView: opened");
        return window;
    }

    public boolean isActive(String item) {
        return state != null && state.getCurrent() != null;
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
