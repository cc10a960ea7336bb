package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Walks the device tree of the cluster: its devices, and the physical members of a collapsed
 * (logical) stack.
 */
public final class DeviceTreeUtil {

    private DeviceTreeUtil() {
    }

    /** The devices of the cluster data, a copy. */
    public static List getDevices(ClusterData data) {
        return new ArrayList(data.getDevices());
    }

    /** The physical members in the list whose logical stack is the given stack, in list order. */
    public static List getStackMembers(List devices, Device stack) {
        List members = new ArrayList();
        for (Iterator it = devices.iterator(); it.hasNext();) {
            Object o = it.next();
            if (o instanceof CommonSwitch2) {
                CommonSwitch2 s = (CommonSwitch2) o;
                if (s.isLogicalStackMember() && s.getLogicalStack() == stack)
                    members.add(s);
            }
        }
        return members;
    }

    /** The physical members of a collapsed stack, from the current cluster data; null without it. */
    public static List getLogicalMembers(CommonSwitch2 stack) {
        try {
            ClusterData data = (ClusterData) stack.getContext().getClusterService().getAdapter("clusterdata");
            if (data == null)
                return null;
            return getStackMembers(data.getDevices(), stack);
        } catch (ClusterException e) {
            Device.log.error("DeviceTreeUtil: " + e.getMessage());
            return null;
        }
    }

    public static List getNodes(CommonSwitch2 stack) {
        List members = getLogicalMembers(stack);
        return members != null ? members : new ArrayList();
    }

    /** The members of a collapsed stack, or the switch itself when it is a physical one. */
    public static List flatten(CommonSwitch2 device) {
        if (device.isLogicalStackMember()) {
            List one = new ArrayList();
            one.add(device);
            return one;
        }
        return getNodes(device);
    }
}
