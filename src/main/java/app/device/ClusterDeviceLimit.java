/*
 * Reacts to each cluster update by counting the cluster's devices. Above 16 it brings up the
 * remove-from-cluster menu action and limits the remove action to two allowed items. It then
 * suspends the menu manager with an explanatory message. At 16 or fewer it resumes the manager and
 * resets the allowed items, so the restriction lifts on the first update after enough devices are
 * removed.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;

public class ClusterDeviceLimit
implements DataObserver
{
    private static Logger log;
    protected AppContext context;


    /**
     * Refuses a null context up front, because update dereferences it on every call.
     */
    public ClusterDeviceLimit(AppContext context)
    {
        if (context == null)
        {
            throw new IllegalArgumentException();
        }
        this.context = context;
    }

    public void update(ClusterResult result)
    {
        // The observer expects ClusterData; any other result type fails this cast with
        // ClassCastException.
        ClusterData data = (ClusterData) result;
        MenuManager manager = context.getMenuManager();

        String menu = "app.device.RemoveFromClusterMenu";
        // The test is strictly greater than 16. For example, 16 devices take the else branch and
        // 17 take this one.
        if (DeviceTreeUtil.getDevices(data).size() > 16)
        {
            // Too many devices: show the removal dialog and restrict the menus
            if (manager.isItemEnabled(menu))
            {
                // If the removal item is already enabled, its existing descriptor is activated
                // instead of launching it a second time.
                RemoveFromClusterDialog menuItem =
                    (RemoveFromClusterDialog) manager.getItemDescriptor(menu);
                menuItem.activate();
            }
            else
            {
                manager.launch(menu);
            }
            List removeState = new ArrayList();
            removeState.add("Remove From Cluster");
            removeState.add("CMS Help");
            context.getRemoveAction()
                .setAllowedItems(removeState);
            manager
                .suspend("CMS can manage a maximum of 16 devices,\n"
                + "including each and any device that may be in a stack.\n"
                + "There are currently more than 16 devices in the cluster.\n"
                + "Please remove some devices so the maximum limit is not exceeded.");
        }
        else
        {
            // Runs on every update at or under the limit, including repeated ones, so resume and
            // resetAllowedItems must tolerate being called when nothing is suspended.
            manager.resume();
            RemoveFromClusterAction action = context.getRemoveAction();
            action.resetAllowedItems();
        }
    }

    static
    {
        log = Logger.getLogger(2);
    }
}
