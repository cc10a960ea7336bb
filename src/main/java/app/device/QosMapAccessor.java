package app.device;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * The QoS maps of a switch whose DSCP values run 0-63: CoS to DSCP and IP precedence to DSCP (eight
 * values each), policed DSCP and DSCP to CoS (64 values each), read from "show mls qos maps NAME"
 * and written with "mls qos map NAME ...".
 */
public class QosMapAccessor extends BaseDeviceAccessor
{
    /** The CoS to DSCP map. */
    public int[] getVlanList()
    {
        return readMap("cos-dscp", 8);
    }

    /** Sets the CoS to DSCP map to the eight values. */
    public boolean removeVlans(int[] values) throws ConfigException3
    {
        return send("cos-dscp" + list(values));
    }

    /** The IP precedence to DSCP map. */
    public int[] getNativeVlans()
    {
        return readMap("ip-prec-dscp", 8);
    }

    /** Sets the IP precedence to DSCP map to the eight values. */
    public boolean addVlans(int[] values) throws ConfigException3
    {
        return send("ip-prec-dscp" + list(values));
    }

    /** The policed DSCP map. */
    public int[] getAllowedVlans()
    {
        return readMap("policed-dscp", 64);
    }

    /** Sets the policed DSCP map: the value at each DSCP. */
    public boolean setAllowedVlans(Integer[] values) throws ConfigException3
    {
        return sendByValue("policed-dscp", values);
    }

    /** The DSCP to CoS map. */
    public int[] getTrunkVlans()
    {
        return readMap("dscp-cos", 64);
    }

    /** Sets the DSCP to CoS map: the CoS at each DSCP. */
    public boolean removeTrunkVlans(Integer[] values) throws ConfigException3
    {
        return sendByValue("dscp-cos", values);
    }

    /**
     * Reads a map: the numbers after "dscp:" (eight-value maps) or the rows "d1 : v v ..." of the
     * 64-value maps, whose value for DSCP d1*10+d2 is the d2-th of the row.
     */
    int[] readMap(String name, int size)
    {
        int[] values = new int[size];
        String reply = getDevice().getSession().execute("/exec/show/mls/qos/maps/" + name + "/CR")[0];
        StringTokenizer lines = new StringTokenizer(reply == null ? "" : reply, "\n");
        while (lines.hasMoreTokens()) {
            String line = lines.nextToken().trim();
            String[] w = line.split(" +");
            if (size == 8 && w[0].equals("dscp:")) {
                for (int i = 1; i < w.length && i <= size; i++)
                    values[i - 1] = Integer.parseInt(w[i]);
            } else if (size == 64 && w.length > 2 && w[1].equals(":") && w[0].matches("[0-9]")) {
                int d1 = Integer.parseInt(w[0]);
                for (int i = 2; i < w.length && d1 * 10 + i - 2 < size; i++)
                    values[d1 * 10 + i - 2] = Integer.parseInt(w[i]);
            }
        }
        return values;
    }

    /** For each value, "mls qos map NAME d1 .. d8 to value" with the DSCPs mapped to it, eight at most a command. */
    private boolean sendByValue(String name, Integer[] values) throws ConfigException3
    {
        boolean ok = true;
        for (int v = 0; v < 64; v++) {
            List dscps = new ArrayList();
            for (int d = 0; d < values.length; d++)
                if (values[d] != null && values[d].intValue() == v)
                    dscps.add(new Integer(d));
            for (int i = 0; i < dscps.size(); i += 8) {
                StringBuffer b = new StringBuffer(name);
                for (int j = i; j < i + 8 && j < dscps.size(); j++)
                    b.append('/').append(dscps.get(j));
                ok &= send(b.append("/to/").append(v).toString());
            }
        }
        return ok;
    }

    /** The values as path words: "/v1/v2...". */
    static String list(int[] values)
    {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < values.length; i++)
            b.append('/').append(values[i]);
        return b.toString();
    }

    /** Sends "mls qos map ARGS"; a refusal throws ConfigException3 with the switch's answer. */
    private boolean send(String args) throws ConfigException3
    {
        String reply = getDevice().getSession().execute("/configure/mls/qos/map/" + args + "/CR")[0];
        if (reply != null && reply.trim().length() > 0)
            throw new ConfigException3(reply.trim());
        return true;
    }
}
