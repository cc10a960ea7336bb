package app.device;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * One row of "show interfaces status". Codes: status/state 0 disabled, 1 connected, 2 not
 * connected; duplex 0 not known, 1 auto, 2 full, 3 half; speed 0 not known, 1 auto, 4 10, 5 100,
 * 6 1000. An "a-" value (a-full, a-100) is an auto setting that has settled on that value.
 */
public class InterfaceStatus {
    public static final String[] SPEEDS = { "NA", "auto", "full", "half", "10", "100", "1000" };

    public String name;
    public String portName;
    public String row;
    public String description;
    public int status;
    public int state;
    public String vlan;
    public int trunkVlans;
    public int allowedVlans;
    public int adminDuplex;
    public int actualDuplex;
    public int adminSpeed;
    public int actualSpeed;
    public int speed;
    public int operSpeed;
    public String type;
    /** PortFast of the port as its configuration gives it: "checked", "unchecked" or "static". */
    public String portFast;

    /** The full names of the switch's interfaces, as "show interfaces status" lists them. */
    public static List names(Device device) throws ConfigException3 {
        List names = new ArrayList();
        List ports = parse(device.getSession().execute("/exec/show/interfaces/status/CR")[0], true);
        for (int i = 0; i < ports.size(); i++) {
            if (ports.get(i) instanceof InterfaceStatus) {
                names.add(((InterfaceStatus)ports.get(i)).name);
            }
        }
        return names;
    }

    public static List parse(String text) throws ConfigException3 {
        return parse(text, false);
    }

    /**
     * Reads the table by the columns of its header line. A rejected command gives a list holding
     * the reply text alone. With expand set, names are given in full (FastEthernet0/1).
     */
    public static List parse(String text, boolean expand) throws ConfigException3 {
        List list = new ArrayList();
        if (text.indexOf("Invalid input") != -1) {
            list.add(text);
            return list;
        }
        StringTokenizer lines = new StringTokenizer(text, "\r\n");
        int namePos = -1;
        int statusPos = -1;
        while (lines.hasMoreTokens()) {
            String line = lines.nextToken();
            if (namePos == -1) {
                if (line.startsWith("Port") && line.indexOf("Status") != -1) {
                    namePos = line.indexOf("Name");
                    statusPos = line.indexOf("Status");
                }
                continue;
            }
            if (line.trim().length() == 0) {
                continue;
            }
            if (line.length() <= statusPos || namePos == -1) {
                throw new ConfigException3("Invalid result row for show interfaces status - " + line);
            }
            InterfaceStatus is = new InterfaceStatus();
            String port = line.substring(0, namePos).trim();
            is.name = expand ? InterfaceNames.expand(port) : port;
            is.portName = is.name;
            is.row = is.name;
            is.description = line.substring(namePos, statusPos).trim();
            StringTokenizer st = new StringTokenizer(line.substring(statusPos));
            if (st.countTokens() < 4) {
                throw new ConfigException3("Invalid result row for show interfaces status - " + line);
            }
            is.status = statusCode(st.nextToken());
            is.state = is.status;
            is.vlan = st.nextToken();
            String duplex = st.nextToken();
            String spd = st.nextToken();
            is.adminDuplex = duplex.startsWith("a-") || duplex.equals("auto") ? 1 : duplexCode(duplex);
            is.actualDuplex = duplex.equals("auto") ? 0 : duplexCode(duplex.startsWith("a-") ? duplex.substring(2) : duplex);
            is.adminSpeed = spd.startsWith("a-") || spd.equals("auto") ? 1 : speedCode(spd);
            is.actualSpeed = spd.equals("auto") ? 0 : speedCode(spd.startsWith("a-") ? spd.substring(2) : spd);
            is.speed = is.adminSpeed;
            is.operSpeed = is.actualSpeed;
            // The port tables read the set duplex as trunkVlans and the actual duplex as allowedVlans.
            is.trunkVlans = is.adminDuplex;
            is.allowedVlans = is.actualDuplex;
            StringBuffer t = new StringBuffer();
            while (st.hasMoreTokens()) {
                t.append(t.length() > 0 ? " " : "").append(st.nextToken());
            }
            is.type = t.toString();
            list.add(is);
        }
        if (namePos == -1) {
            throw new ConfigException3("Invalid header for show interfaces status");
        }
        return list;
    }

    static int statusCode(String s) {
        if (s.equals("connected")) return 1;
        if (s.equals("disabled")) return 0;
        return 2;
    }

    static int duplexCode(String s) {
        if (s.equals("full")) return 2;
        if (s.equals("half")) return 3;
        return 0;
    }

    static int speedCode(String s) {
        for (int i = 4; i < SPEEDS.length; i++) {
            if (SPEEDS[i].equals(s)) return i;
        }
        return 0;
    }

    /** The text of a speed code. */
    public static String formatCode(int code) {
        return code >= 0 && code < SPEEDS.length ? SPEEDS[code] : "NA";
    }

    /** The text of a status code. */
    public static String typeName(int code) {
        switch (code) {
        case 0: return "ADMINDOWN";
        case 1: return "UP";
        default: return "DOWN";
        }
    }
}
