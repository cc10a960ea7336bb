/*
 * Reads and sets per-interface bandwidth limits over the device's CLI session. nextRow runs the
 * queueing show command on first use and parses the output into name/limit rows. It then returns
 * one row per call until the rows run out, when it returns null and drops them, so the next call
 * reads the device again. setBandwidthLimit sends a limit command, or its negated form for 100.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

public class InterfaceBandwidthPage
    extends DeviceAccessor
    implements BandwidthSource
{
    private static Log LOG = Log.getLogger();

    ArrayList rows = null;
    Iterator rowIterator = null;

    void loadRows() {
        CliSession cli = getDevice().getSession();
        String command = "/exec/show/mls/qos/interface/queueing/CR";
        String[] lines = cli.run(command);
        // Only the first returned output string is parsed, split into lines on newline.
        StringTokenizer st = new StringTokenizer(lines[0], "\n");
        String token = null;
        String interfaceName = null;
        String limit = null;
        rows = new ArrayList();
        while(st.hasMoreTokens()) {
            token = st.nextToken();
            // A line containing Ethernet becomes the current interface name, and the next limit
            // line is paired with it. For example, FastEthernet0/1 followed by a limit line ending
            // in ": 50" gives the row {FastEthernet0/1, 50}.
            if(token.indexOf("Ethernet") != -1) {
                interfaceName = token;
            }else
                if(token.indexOf("The port bandwidth limit") != -1) {
                    StringTokenizer limitTokens = new StringTokenizer(token, ":");
                    // Text before the first colon is discarded; the next piece, trimmed, is the
                    // limit.
                    limitTokens.nextToken();
                    limit = limitTokens.nextToken().trim();
                    Object[] row = new Object[2];
                    row[0] = interfaceName;
                    row[1] = limit;
                    rows.add(row);
                }
        }
    }

    public Object[] nextRow() {
        Object[] row = new Object[2];
        row[0] = "Fa 1/0/1";
        row[1] = "0";
        if(rows == null) {
            loadRows();
            rowIterator = rows.iterator();
        }
        if(rowIterator.hasNext()) {
            return (Object[])rowIterator.next();
        }
        rows = null;
        return null;
    }

    public void setBandwidthLimit(String interfaceName, String value) {
        CliSession cli = getDevice().getSession();
        String command = null;
        // A non-numeric value throws NumberFormatException before any command is sent.
        int percentLimit = Integer.parseInt(value);
        // A value of 100 removes the limit instead of setting one.
        if(percentLimit != 100) {
            command = "/interface/" + CliSession.formatInterfaceName(interfaceName) +
                "/srr-queue/bandwidth/limit/" +
                value + "/CR";
        } else {
            command = "/interface/" + CliSession.formatInterfaceName(interfaceName) +
                "/no/srr-queue/bandwidth/limit/" +
                "/CR";
        }
        cli.run(command);
    }
}
