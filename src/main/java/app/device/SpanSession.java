/*
 * Parses a text report of SPAN sessions into SpanSession objects, one per line starting with
 * Session. parseSpanSessions reads line by line and, keyed on each line's leading label in any
 * case, fills the current session's type, destination ports, encapsulation, VLAN filter and
 * per-port directions. parsePortList expands comma-separated port and VLAN lists, ranges included,
 * into single names. A line whose label is unknown or that has no colon is skipped. Instances come
 * only from the parser, since the constructor is private.
 */
package app.device;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

// Class to hold information about a SPAN session fetched from the device.
public final class SpanSession {
    public String sessionName = "None";
    /**
     * Stays Unknown when the session has no Type line; a Type value of - becomes lowercase unknown
     * instead.
     */
    public String sessionType = "Unknown";

    // A mix of RX/TX targets and source vlans.
    public Map portDirections = new HashMap();

    // Names of the destination ports.
    public List destinationPorts = new ArrayList();

    // Encapsulation.
    public static final String encapsulationNames[] =
            { "", "Native", "DOT1Q", "ISL" };
    /**
     * Holds whatever follows the colon on an Encapsulation line, so it need not be one of
     * encapsulationNames.
     */
    public String encapsulation = encapsulationNames[0]; // initially none.
    /**
     * Stays empty when the session has no Filter VLANs line, so empty and null mean different
     * things.
     */
    public String vlanFilter = ""; // null when the device reports "None".

    private SpanSession() {
    }

    /**
     * Returns sessions in report order; input with no Session line gives an empty list. IO errors
     * and number errors from port ranges are rethrown as ConfigException3 carrying only the
     * original message.
     */
    public static List parseSpanSessions( String spanSessionsOutput )
            throws ConfigException3 {

        List retVal = new ArrayList();
        // Every labelled line must come after a Session line, because session is null until the
        // first one.
        SpanSession session = null;
        LineNumberReader lnr = null;

        try {
            lnr = new LineNumberReader(new StringReader(spanSessionsOutput));
            String line = null;
            while ((line = lnr.readLine()) != null) {
                line = line.trim();
                if (line.equals(""))
                    continue;

                int pos = -1;
                String[] ports = null;

                // A Session line closes the previous session and starts a new one named by the
                // trimmed rest of the line, so Session 1 gives the name 1.
                if (StringUtils.startsWithIgnoreCase(line, "Session")) {
                    if (session != null)
                        retVal.add(session);
                    session = new SpanSession();
                    line = line.substring("Session".length());
                    session.sessionName = line.trim();
                    continue;
                } else if (StringUtils.startsWithIgnoreCase(line, "Type")) {
                    pos = line.indexOf(':');
                    // Without a colon no branch continues, so the line reaches the end of the loop
                    // body and is skipped.
                    if (pos >= 0) {
                        line = line.substring(pos + 1).trim();
                        session.sessionType = line;
                        if (session.sessionType.equals("-"))
                            session.sessionType = "unknown";
                        continue;
                    }
                } else if (StringUtils.startsWithIgnoreCase(line,
                                "Destination Ports")) {
                    pos = line.indexOf(':');
                    if (pos >= 0) {
                        line = line.substring(pos + 1).trim();
                        // Ports are appended in report order, so getDestination returns the first
                        // one listed; a repeated port is kept twice.
                        ports = parsePortList(line);
                        for (int i = 0; i < ports.length; i++)
                            session.destinationPorts.add(ports[i]);
                        continue;
                    }
                } else if (StringUtils.startsWithIgnoreCase(line,
                                "Encapsulation")) {
                    pos = line.indexOf(':');
                    if (pos >= 0) {
                        line = line.substring(pos + 1).trim();
                        session.encapsulation = line;
                        continue;
                    }
                } else if (StringUtils.startsWithIgnoreCase(line,
                                "Filter VLANs")) {
                    pos = line.indexOf(':');
                    if (pos >= 0) {
                        line = line.substring(pos + 1).trim();
                        // Any occurrence of None, in any case, clears the filter to null, so
                        // Filter VLANs: None gives null while 1-5 stays 1-5.
                        if (StringUtils.indexOfIgnoreCase(line, "None") != -1)
                            line = null;
                        session.vlanFilter = line;
                        continue;
                    }
                } else if (StringUtils.startsWithIgnoreCase(line,
                                "RX Only")) {
                    pos = line.indexOf(':');
                    if (pos >= 0) {
                        line = line.substring(pos + 1).trim();
                        ports = parsePortList(line);
                        for (int i = 0; i < ports.length; i++) {
                            // A port already seen under another label reuses its PortDirection, so
                            // one listed under both RX Only and TX Only ends with ingress and
                            // egress both true.
                            PortDirection pi =
                                    (PortDirection)session.portDirections
                                    .get(ports[i]);
                            if (pi == null) {
                                pi = new PortDirection();
                                pi.name = ports[i];
                                session.portDirections
                                        .put(pi.name, pi);
                            }
                            pi.ingress = true;
                        }
                        continue;
                    }
                } else if (StringUtils.startsWithIgnoreCase(line,
                                "TX Only")) {
                    pos = line.indexOf(':');
                    if (pos >= 0) {
                        line = line.substring(pos + 1).trim();
                        ports = parsePortList(line);
                        for (int i = 0; i < ports.length; i++) {
                            PortDirection pi =
                                    (PortDirection)session.portDirections
                                    .get(ports[i]);
                            if (pi == null) {
                                pi = new PortDirection();
                                pi.name = ports[i];
                                session.portDirections
                                        .put(pi.name, pi);
                            }
                            pi.egress = true;
                        }
                        continue;
                    }
                } else if (StringUtils.startsWithIgnoreCase(line, "Both")) {
                    pos = line.indexOf(':');
                    if (pos >= 0) {
                        line = line.substring(pos + 1);
                        line = line.trim();
                        ports = parsePortList(line);
                        for (int i = 0; i < ports.length; i++) {
                            PortDirection pi =
                                (PortDirection)session.portDirections
                                    .get(ports[i]);
                            if (pi == null) {
                                pi = new PortDirection();
                                pi.name = ports[i];
                                session.portDirections.put(pi.name, pi);
                            }
                            // Same result as listing the port under both RX Only and TX Only.
                            pi.ingress = true;
                            pi.egress = true;
                        }
                        continue;
                    }
                }
            }
            // The last session has no following Session line to close it, so it is added after the
            // loop.
            if (session != null) {
                retVal.add(session);
            }
        } catch (IOException x) {
            throw (ConfigException3)(new ConfigException3(x.getMessage()))
                    .fillInStackTrace();
        } catch (NumberFormatException x) {
            throw (ConfigException3)(new ConfigException3(x.getMessage()))
                    .fillInStackTrace();
        } finally {
            try {
                lnr.close();
            } catch (IOException junk) {
            }
        }

        return retVal;
    }

    public String getDestination() {
        if (destinationPorts.size() > 0)
            return (String)destinationPorts.get(0);
        else
            return null;
    }

    /**
     * Tokens starting with a digit are VLAN numbers and become Vlan N; others are interface names
     * passed through InterfaceNames.normalize. Any list containing None gives an empty array.
     * Ranges expand inclusively, so an end below the start adds nothing; a non-numeric bound
     * throws NumberFormatException.
     */
    private static String[] parsePortList( String list ) {
        if (list.indexOf("None") != -1)
            return new String[0];

        List ports = new ArrayList();
        StringTokenizer st = new StringTokenizer(list, ",");
        while (st.hasMoreTokens()) {
            int dash = -1;
            String prefix = null;
            int numericStart = 0;
            int numericEnd = 0;
            String specifier = st.nextToken().trim();

            dash = specifier.indexOf('-');
            if (Character.isDigit(specifier.charAt(0))) { // Vlan number.
                if (dash == -1) {
                    ports.add("Vlan " + specifier);
                } else {
                    // A VLAN range such as 10-12 yields Vlan 10, Vlan 11 and Vlan 12.
                    numericStart = Integer.parseInt(specifier.substring(0, dash));
                    numericEnd = Integer.parseInt(specifier.substring(dash + 1));
                    for (int i = numericStart; i <= numericEnd; i++) {
                        ports.add("Vlan " + Integer.toString(i));
                    }
                }
            } else { // input port name
                if (dash == -1) {
                    ports.add(InterfaceNames.normalize(specifier));
                } else { // range
                    int slash = specifier.lastIndexOf("/");
                    if (slash != -1) {
                        // The prefix runs up to the last slash and the start number follows it, so
                        // Fa0/1-3 gives Fa0/1, Fa0/2 and Fa0/3 before normalizing.
                        numericStart = Integer.parseInt(specifier.substring(slash + 1, dash));
                        prefix = specifier.substring(0, slash + 1);
                    } else {
                        // Without a slash the first two characters are the prefix, so Fa1-2 gives
                        // Fa1 and Fa2.
                        numericStart = Integer.parseInt(specifier.substring(2, dash));
                        prefix = specifier.substring(0, 2); // !!! hardcode Fa, Gi etc
                    }
                    numericEnd = Integer.parseInt(specifier.substring(dash + 1));
                    for (int i = numericStart; i <= numericEnd; i++) {
                        ports.add(InterfaceNames.normalize(prefix + Integer.toString(i)));
                    }
                }
            }
        }

        return (String[])ports.toArray(new String[ports.size()]);
    }
}
