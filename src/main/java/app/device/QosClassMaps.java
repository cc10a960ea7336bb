package app.device;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * The class maps of a switch through its CLI: read from the running configuration ("class-map
 * match-all|match-any NAME" and its "match ..." line), written in the class-map submode
 * (qosclassmap, see CliParseUtil).
 */
public class QosClassMaps extends AbstractPortListModel
{
    /** By MatchRule type (1 to 4): the words of its match command. */
    static final String[] MATCH_WORDS = { "", "match/ip/dscp", "match/ip/precedence", "match/access-group", "match/vlan" };

    public List getClasses()
    {
        List classes = new ArrayList();
        String[] reply = owner.execute("/exec/show/running-config/CR");
        if (reply[0] == null) {
            return classes;
        }
        String name = null, mode = null, description = "";
        StringTokenizer lines = new StringTokenizer(reply[0], "\n");
        while (lines.hasMoreTokens()) {
            String line = lines.nextToken();
            String[] w = line.trim().split(" +");
            if (line.startsWith("class-map ")) {
                mode = w.length > 2 ? w[1] : "match-all";
                name = w[w.length - 1];
                description = "";
            } else if (!line.startsWith(" ")) {
                name = null;
            } else if (name != null && w[0].equals("description")) {
                description = line.trim().substring("description".length()).trim();
            } else if (name != null && w[0].equals("match") && w.length > 2) {
                classes.add(toRule(name, description, w, mode));
                name = null;
            }
        }
        return classes;
    }

    /** A class from its match line: "match ip dscp 10 18", "match access-group name X", ... */
    private static MatchRule toRule(String name, String description, String[] w, String mode)
    {
        if (w[1].equals("ip") && w.length > 3) {
            long[] values = new long[w.length - 3];
            for (int i = 0; i < values.length; i++) {
                values[i] = Long.parseLong(w[i + 3]);
            }
            return new MatchRule(name, description, w[2], values, mode);
        }
        return new MatchRule(name, description, w[1], w[w.length - 1], mode);
    }

    /** Makes the class map with its match command; CliException with the device's answer when refused. */
    public void addClass(MatchRule rule) throws CliException
    {
        String mode = "/qosclassmap/" + CliSession.encode(rule.getName()) + "/";
        StringBuffer match = new StringBuffer(MATCH_WORDS[rule.getType() < 0 ? 0 : rule.getType()]);
        if (rule.getValue() instanceof long[]) {
            long[] values = (long[])rule.getValue();
            for (int i = 0; i < values.length; i++) {
                match.append('/').append(values[i]);
            }
        } else if (rule.getType() == 3) {
            String acl = (String)rule.getValue();
            match.append(acl.matches("[0-9]+") ? "/" : "/name/").append(CliSession.encode(acl));
        } else if (rule.getValue() != null) {
            match.append('/').append(CliSession.encode((String)rule.getValue()));
        }
        check(owner.execute(mode + "CR"));
        if (!rule.getDescription().equals("")) {
            check(owner.execute(mode + "description/" + CliSession.encode(rule.getDescription()) + "/CR"));
        }
        check(owner.execute(mode + match + "/CR"));
    }

    /** Writes the new form of a class map over the old one (same name). */
    public void replaceItem(MatchRule old, MatchRule rule) throws CliException
    {
        if (rule.getDescription().equals("") && !old.getDescription().equals("")) {
            check(owner.execute("/qosclassmap/" + CliSession.encode(rule.getName()) + "/no/description/CR"));
        }
        addClass(rule);
    }

    /** Deletes the class map; CliException with the device's answer when refused. */
    public void removeItem(String name) throws CliException
    {
        check(owner.execute("/configure/no/class-map/" + CliSession.encode(name) + "/CR"));
    }

    /** A configuration command's answer: nothing on success. */
    static void check(String[] reply) throws CliException
    {
        if (reply[0] == null || !reply[0].trim().equals("")) {
            throw new CliException(String.valueOf(reply[0]));
        }
    }
}
