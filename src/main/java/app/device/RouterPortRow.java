package app.device;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/** A row of the multicast router ports table, made from a { vlan, ports } row of getRouterTable. */
class RouterPortRow extends MulticastRouterEntry
{
    RouterPortRow(String[] data)
    {
        vlan = data[0];
        ports = data[1];
    }

    /** The port names of a ports text, without the "(static)"/"(dynamic)" marks: "Fa0/1(static), Fa0/2" gives [Fa0/1, Fa0/2]. */
    List splitPorts(String text)
    {
        List out = new ArrayList();
        for (StringTokenizer st = new StringTokenizer(text == null ? "" : text, ", "); st.hasMoreTokens();) {
            String port = st.nextToken();
            int mark = port.indexOf('(');
            port = mark == -1 ? port : port.substring(0, mark);
            if (port.length() > 0) {
                out.add(port);
            }
        }
        return out;
    }
}
