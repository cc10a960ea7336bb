package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * The policy maps of a switch and the ports they are attached to, through its CLI: read from the
 * running configuration, written in the policy-map submode (qospolicymap, see CliParseUtil) as
 * "class NAME" followed by the class's trust, set and police commands, attached with
 * "service-policy input|output NAME".
 */
public class QosPolicyMaps extends AbstractVlanModel
{
    public List getPolicyList()
    {
        List policies = new ArrayList();
        String[] reply = owner.execute("/exec/show/running-config/CR");
        if (reply[0] == null) {
            return policies;
        }
        NamedEntryList policy = null;
        PortQos item = null;
        StringTokenizer lines = new StringTokenizer(reply[0], "\n");
        while (lines.hasMoreTokens()) {
            String line = lines.nextToken();
            String[] w = line.trim().split(" +");
            if (line.startsWith("policy-map ")) {
                policy = new NamedEntryList(w[1]);
                policies.add(policy);
                item = null;
            } else if (!line.startsWith(" ")) {
                policy = null;
                item = null;
            } else if (policy != null && w[0].equals("description")) {
                policy.setDescription(line.trim().substring("description".length()).trim());
            } else if (policy != null && w[0].equals("class") && w.length > 1) {
                item = new PortQos(w[1]);
                policy.getItems().add(item);
            } else if (item != null && w[0].equals("trust") && w.length > 1) {
                item.setTrustState(w[1], false);
            } else if (item != null && w[0].equals("set") && w.length > 3) {
                item.setTrustMode(w[2]);
                item.setDefaultCos((byte)Integer.parseInt(w[3]));
            } else if (item != null && w[0].equals("police") && w.length > 2) {
                item.policy = new PolicyAction(null);
                item.policy.setRate(Long.parseLong(w[1]));
                item.policy.setBurst(Long.parseLong(w[2]));
                if (w.length > 4) {
                    item.policy.setActionName(w[4]);
                }
            }
        }
        return policies;
    }

    /** The Ethernet ports with the names of the policies attached to them ("" for none). */
    public List getPolicies()
    {
        List rows = new ArrayList();
        String[] reply = owner.execute("/exec/show/running-config/CR");
        if (reply[0] == null) {
            return rows;
        }
        ConfigRow row = null;
        StringTokenizer lines = new StringTokenizer(reply[0], "\n");
        while (lines.hasMoreTokens()) {
            String line = lines.nextToken();
            String[] w = line.trim().split(" +");
            if (line.startsWith("interface ")) {
                row = w[1].indexOf("Ethernet") != -1 ? new ConfigRow(w[1]) : null;
                if (row != null) {
                    rows.add(row);
                }
            } else if (!line.startsWith(" ")) {
                row = null;
            } else if (row != null && w.length == 3 && w[0].equals("service-policy")) {
                if (w[1].equals("input")) {
                    row.setInboundList(new NamedEntryList(w[2]));
                } else {
                    row.setOutboundList(new NamedEntryList(w[2]));
                }
                row.setEnabled(Boolean.TRUE);
            }
        }
        return rows;
    }

    /** Writes the policy map and each of its classes; CliException with the device's answer when refused. */
    public void addPolicy(NamedEntryList policy) throws CliException
    {
        String mode = "/qospolicymap/" + CliSession.encode(policy.getName()) + "/";
        QosClassMaps.check(owner.execute(mode + "CR"));
        if (!policy.getDescription().equals("")) {
            QosClassMaps.check(owner.execute(mode + "description/" + CliSession.encode(policy.getDescription()) + "/CR"));
        }
        for (Iterator i = policy.getItems().iterator(); i.hasNext();) {
            PortQos item = (PortQos)i.next();
            String cls = mode + "class/" + CliSession.encode(item.identity.getName()) + "/";
            QosClassMaps.check(owner.execute(cls + "CR"));
            if (item.toConfigString(false) != null) {
                QosClassMaps.check(owner.execute(cls + "trust/" + item.toConfigString(false) + "/CR"));
            }
            if (item.getTrustMode() == 1 || item.getTrustMode() == 2) {
                QosClassMaps.check(owner.execute(cls + "set/ip/" + (item.getTrustMode() == 1 ? "dscp/" : "precedence/")
                    + item.getDefaultCos() + "/CR"));
            }
            if (item.policy != null) {
                QosClassMaps.check(owner.execute(cls + "police/" + item.policy.getRate() + "/" + item.policy.getBurst()
                    + (item.policy.getActionName().equals("") ? "" : "/exceed-action/" + item.policy.getActionName()) + "/CR"));
            }
        }
    }

    /** Deletes the policy map; CliException with the device's answer when refused. */
    public void removeEntry(String name) throws CliException
    {
        QosClassMaps.check(owner.execute("/configure/no/policy-map/" + CliSession.encode(name) + "/CR"));
    }

    /**
     * Attaches the named policy to an interface, inbound unless direction is "output"; vlan and
     * class map are not used by a port policy. False when the device refuses it.
     */
    public boolean attachPolicy(String interfaceName, String vlan, String classMap, String policyName, String direction)
    {
        String[] reply = owner.execute("/interface/" + CliSession.toInterfaceName(interfaceName) + "/service-policy/"
            + (direction.equals("output") ? "output/" : "input/") + CliSession.encode(policyName) + "/CR");
        return reply[0] != null && reply[0].trim().equals("");
    }
}
