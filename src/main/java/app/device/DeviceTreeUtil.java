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

    /** The devices of the cluster data, each collapsed stack as its physical members. */
    public static List getDevices(ClusterData data) {
        return flatten(data.getDevices());
    }

    /**
     * The physical members in the list whose logical stack is the given stack (or, given a member,
     * its stack), in list order.
     */
    public static List getStackMembers(List devices, Device stack) {
        if (stack instanceof CommonSwitch2 && ((CommonSwitch2) stack).isLogicalStackMember())
            stack = ((CommonSwitch2) stack).getLogicalStack();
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

    /** The physical members of a collapsed stack, which the stack builds from its version output. */
    public static List getLogicalMembers(CommonSwitch2 stack) {
        return stack.getPhysicalMembers();
    }

    public static List getNodes(CommonSwitch2 stack) {
        List members = getLogicalMembers(stack);
        return members != null ? members : new ArrayList();
    }

    /** The devices with each collapsed stack among them replaced by its physical members. */
    public static List flatten(List devices) {
        List flat = new ArrayList();
        for (Iterator it = devices.iterator(); it.hasNext();) {
            Object d = it.next();
            if (d instanceof CommonSwitch2)
                flat.addAll(flatten((CommonSwitch2) d));
            else
                flat.add(d);
        }
        return flat;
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
