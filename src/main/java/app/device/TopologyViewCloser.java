/*
 * Handles closing of the topology view. canClose stores cluster data, offers to save a changed
 * layout and clears three listener entries by class name, and always allows the close. onClose
 * refreshes the layout if the topology was open and marks it closed.
 */
package app.device;

public class TopologyViewCloser extends NoOpListener {
    private final Controller view;

    public TopologyViewCloser(Controller view) {
        this.view = view;
    }

    public boolean canClose(ActionRequest context) {
        try {
        	view.store.save("clusterdata", view);
            // Check for layout modifications
            if (!view.topology.isModified() &&
                view.hasChanges() &&
                !Controller.isLayoutSaved(view) &&
                LayoutSaver.canSave() &&
                    Dialogs.confirm(context,
                                                 "Save Layout",
                                                 "The layout has changed. Do you want to save the changes?")) {
                // Reached only when every condition above holds; they short-circuit left to right,
                // so the confirmation dialog appears only after the earlier checks pass.
                LayoutSaver.save();
            }
            
      // Each Class is loaded on first use and kept in a static field; its name keys the entry set
      // to null.
      view.topology.getListeners().putItemDescriptor(((layoutListenerType != null) ? layoutListenerType : (layoutListenerType =
      	loadClass("app.device.AutomaticTopologyLayoutMenuItem"))).getName(), null);
      view.topology.getListeners().putItemDescriptor(((zoneListenerType != null) ? zoneListenerType : (zoneListenerType =
      	loadClass("app.device.TopologyOptionsMenu"))).getName(), null);
      view.topology.getListeners().putItemDescriptor(((statusListenerType != null) ? statusListenerType : (statusListenerType =
      	loadClass("app.device.LinkGraphsMenuItem"))).getName(), null);
        } catch (ClusterException ce) {
            // A ClusterException anywhere above is logged, and the view may still close.
            Controller.log.error("TopologyView: Error removing event listener - " + ce.getMessage());
        }
        return true;
    }

    public void onClose(ActionRequest context) {
        // Refreshes only if the topology was already open; the flag is then set to false
        // regardless.
        if (Controller.isTopologyOpen()) {
            LayoutManager.refresh();
        }
        Controller.setTopologyOpen(false);
    }
    
  public static Class layoutListenerType;
  public static Class zoneListenerType;
  public static Class statusListenerType;


//Reflection shorthand.
	public static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
