/*
 * Parses a VLAN table report into Vlan objects keyed by VLAN number text. The report holds up to
 * three blocks separated by blank lines; readBlock extracts one block and hands it to TableParser.
 * parseVlanTable creates entries from the first block, then adds media, ring and bridge details
 * from the second and span details from the third to entries already created. When a later block
 * is missing, parsing ends with what has been gathered.
 */
package app.device;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

// Class to represent a VLAN entry parsed from the device's VLAN table.
public class Vlan {
    public int vlanNumber = -1;
    public String vlanNumberText;

    public String name;
    public String state;    // "Active" or "Suspended"

    public String mediaType;    // one of "Ethernet", "FDDI", "FDDI-Net",
                                // "Token-Ring-Net/TRBRF", "Token Ring/TRCRF".
    public String mtu;
    public String parentVlan;
    public String ringNumber;
    public String bridgeNumber;
    public String stpType;
    public String bridgeMode;   // "IEEE", "IBM" or "AUTO";
    public String routeType;
    public String ringStart;
    public String ringEnd;

    public String spanPort;
    public String spanDirection;
    public String trackingState;

    private Vlan() {
    }

    public Vlan( String vlanNumberText, String name, String state ) {
        // Non-numeric number text throws NumberFormatException from this constructor.
        this.vlanNumber = new Integer(vlanNumberText).intValue();
        this.vlanNumberText = vlanNumberText;
        this.name = name;
        this.state = state;
    }

    /**
     * Number text, a space, then the name, so 10 and eng give 10 eng.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append(vlanNumberText).append(" ");
        buf.append(name);
        return buf.toString();
    }

    /**
     * Returns an empty map when the report has no non-blank line. Rows are read by column
     * position: the first block needs at least three columns and the second at least eleven.
     */
    public static Map parseVlanTable( String vlanTableOutput )
            throws ConfigException3 {
        Map vlanInfoMap = new HashMap();
        LineNumberReader lnr = null;

        try {
            lnr = new LineNumberReader(new StringReader(vlanTableOutput));

            // Read the vlan table.
            String rows[][] = readBlock(lnr);
            if ( rows == null )
                return vlanInfoMap;
            for (int i = 0; i < rows.length; i++) {
                Vlan vlan = new Vlan();
                vlan.vlanNumber = Integer.parseInt(rows[i][0]);
                vlan.vlanNumberText = rows[i][0];
                vlan.name = rows[i][1];
                // Any state other than exactly active is recorded as Suspended.
                if ( rows[i][2].equals("active") )
                    vlan.state = "Active";
                else
                    vlan.state = "Suspended";
                // Keyed by number text because later blocks look entries up by their first column;
                // a repeated number replaces the earlier entry.
                vlanInfoMap.put(vlan.vlanNumberText, vlan);
            }

            // Read the media table.
            rows = readBlock(lnr);
            if ( rows == null )
                return vlanInfoMap;
            for (int i = 0; i < rows.length; i++) {
                Vlan vlan = (Vlan)vlanInfoMap.get(rows[i][0]);
                // A media row for a number absent from the first block aborts the whole parse.
                if ( vlan == null )
                    throw new ConfigException3("Inconsistent VLAN table.");

                // An unrecognised media code leaves mediaType null; tr and trcrf map to the same
                // label, as do trnet and trbrf.
                String tmp = rows[i][1];
                if ( tmp.equals("enet") )
                    vlan.mediaType = "Ethernet";
                else if ( tmp.equals("fddi") )
                    vlan.mediaType = "FDDI";
                else if ( tmp.equals("tr") )
                    vlan.mediaType = "Token Ring/TRCRF";
                else if ( tmp.equals("fdnet") )
                    vlan.mediaType = "FDDI-Net";
                else if ( tmp.equals("trnet") )
                    vlan.mediaType = "Token-Ring-Net/TRBRF";
                else if ( tmp.equals("trcrf") )
                    vlan.mediaType = "Token Ring/TRCRF";
                else if ( tmp.equals("trbrf") )
                    vlan.mediaType = "Token-Ring-Net/TRBRF";

                vlan.mtu = rows[i][2];
                vlan.parentVlan = rows[i][3];

                tmp = rows[i][4];
                // A - in the column means no value and leaves the field null.
                if ( tmp.equals("-") == false )
                    vlan.ringNumber = tmp;

                tmp = rows[i][5];
                if ( tmp.equals("-") == false )
                    vlan.bridgeNumber = tmp;

                tmp = rows[i][6];
                if ( tmp.equals("-") == false )
                    vlan.stpType = tmp;

                tmp = rows[i][7];
                // A bridge mode other than -, ibm, ieee or auto also leaves bridgeMode null.
                if ( tmp.equals("-") == false ) {
                    if ( tmp.equals("ibm") )
                        vlan.bridgeMode = "IBM";
                    else if ( tmp.equals("ieee") )
                        vlan.bridgeMode = "IEEE";
                    else if ( tmp.equals("auto") )
                        vlan.bridgeMode = "AUTO";
                }

                tmp = rows[i][8];
                // The route type is stored uppercased.
                if ( tmp.equals("-") == false )
                    vlan.routeType = tmp.toUpperCase();

                vlan.ringStart = rows[i][9];
                vlan.ringEnd = rows[i][10];
            }

            // Read the span table.
            rows = readBlock(lnr);
            if ( rows == null )
                return vlanInfoMap;
            for (int i = 0; i < rows.length; i++) {
                // Stop at the first row that does not have four columns.
                if ( rows[i].length != 4 )
                    return vlanInfoMap;

                Vlan vlan = (Vlan)vlanInfoMap.get(rows[i][0]);
                if ( vlan == null )
                    throw new ConfigException3("Inconsistent VLAN table.");

                vlan.spanPort = rows[i][1];
                vlan.spanDirection = rows[i][2];

                // Tracking is Enable only for the exact text on; anything else is Disable.
                if ( rows[i][3].equals("on") )
                    vlan.trackingState = "Enable";
                else
                    vlan.trackingState = "Disable";
            }
        } catch (IOException x) {
            throw (ConfigException3)(new ConfigException3(x.getMessage()))
                .fillInStackTrace();
        } catch (NoSuchElementException x) {
            throw (ConfigException3)(new ConfigException3(x.getMessage()))
                .fillInStackTrace();
        } catch (NumberFormatException x) {
            throw (ConfigException3)(new ConfigException3(x.getMessage()))
                .fillInStackTrace();
        }

        return vlanInfoMap;
    }

    // Read a block from the VLAN table.
    private static String[][] readBlock( LineNumberReader lnr )
            throws IOException, ConfigException3 {
        String line = null;

        // Skip blank lines.
        while ((line = lnr.readLine()) != null)
            if (line.trim().length() != 0)
                break;
        // Null tells the caller that no further block exists.
        if (line == null)
            return null;

        // Collect lines up to the next blank line.
        StringBuffer b = new StringBuffer();
        // The block ends at the first blank or whitespace-only line, or at end of input; that line
        // is consumed.
        do {
            b.append(line).append('\n');
            line = lnr.readLine();
        } while (line != null && line.trim().length() != 0);
        // At least one line was appended, so there is always a trailing newline to delete.
        b.deleteCharAt(b.length() - 1);
        return TableParser.parseTable(b.toString(), true);
    }

}
