package app.device;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Reads the names of the LRE rate-selection sequences configured on a switch: the lines
 * "lre sequence NAME ..." of /exec/show/running-config/|/i/lre/sequence/CR.
 */
public class SequenceNameReader {
    private final Device device;

    public SequenceNameReader(Device device) {
        this.device = device;
    }

    /** The sequence names in configuration order; empty when the switch gives no answer. */
    public List read() {
        List names = new ArrayList();
        String[] reply = device.getCliSession().execute("/exec/show/running-config/|/i/lre/sequence/CR");
        LineFilter lf = new LineFilter(reply[0], "lre sequence", true);
        while (lf.hasNext()) {
            StringTokenizer st = new StringTokenizer(lf.nextLine().trim());
            if (st.countTokens() >= 3 && st.nextToken().equals("lre") && st.nextToken().equals("sequence")) {
                names.add(st.nextToken());
            }
        }
        return names;
    }
}
