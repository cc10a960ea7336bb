package app.device;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents a pair of local and peer trunk modes.
 */
public class TrunkModePair implements FlowState {

  /**
   * Local trunking mode.
   */
  private String localMode;

  /**
   * Peer trunking mode.
   */
  private String peerMode;

  /**
   * All possible mode pairs (needed by {@link #parse(String)}).
   */
  private static TrunkModePair PAIRS[] = new TrunkModePair[] {
    new TrunkModePair ("desired", "desired"),
    new TrunkModePair ("desired", "on"),
    new TrunkModePair ("desired", "off"),
    new TrunkModePair ("on", "desired"),
    new TrunkModePair ("on", "on"),
    new TrunkModePair ("on", "off"),
    new TrunkModePair ("off", "desired"),
    new TrunkModePair ("off", "on"),
    new TrunkModePair ("off", "off")
  };

  /**
   * Create a new instance with the given local and peer mode.
   * @param localMode local Trunk mode
   * @param peerMode peer Trunk mode
   */
  private TrunkModePair (String localMode, String peerMode) {
    this.localMode = localMode;
    this.peerMode  = peerMode;
  }

  /**
   * Returns the local trunk mode.
   */
  public String getLocalMode () {
    return (localMode);
  }

  /**
   * Returns the peer trunk mode.
   */
  public String getPeerMode () {
    return (peerMode);
  }

  /**
   * Always returns one of the shared PAIRS instances, or null for any combination not in the
   * table, such as "auto".
   */
  private static TrunkModePair findPair(String localMode, String peerMode) {
    for (int i=0; i < PAIRS.length; i++) {
      TrunkModePair tmp = PAIRS[i];
      if (tmp.getLocalMode().equals(localMode) && tmp.getPeerMode().equals(peerMode)) {
        return tmp;
      }
    }
    return null;
  }

  /**
   * Parse the command output and extract all trunking mode pairs.
   */
  public static TrunkModePair[] parse (String data) {
    LineNumberReader  r = new LineNumberReader(new StringReader(data));
    List              modes = new ArrayList();
    try {
      String      line = r.readLine();
      while (line != null) {
        if (line.indexOf(" on") != -1 || line.indexOf(" off") != -1) {
          int commaPos = line.indexOf (',');
          // Lines mentioning on or off but with no comma are skipped.
          if (commaPos == -1) {
            line = r.readLine();
            continue;
          }
          // The first " is" locates the local mode and the last one the peer mode; +4 skips " is
          // ". For example, "Local mode is on, peer mode is off" gives "on" and "off".
          int localModePos = line.indexOf (" is"),
              peerModePos  = line.lastIndexOf(" is");
          String localMode = line.substring (localModePos + 4, commaPos).trim(),
                 peerMode  = line.substring (peerModePos + 4).trim();
          // A combination not in PAIRS adds a null element to the result.
          modes.add (findPair(peerMode, localMode));
        }
        line = r.readLine();
      }
    }
    catch (IOException iox) {
      // A read error discards everything parsed so far.
      return (null);
    }
    TrunkModePair[] tmp_result = new TrunkModePair[modes.size()];
    for (int i=0; i < modes.size(); i++)
      tmp_result[i] = (TrunkModePair) modes.get(i);
    return (tmp_result);
  }

  /**
   * Parse a table of ports and return the mode pair of each port.
   * @param c command output
   * @return array of mode pairs, or null if the table cannot be parsed
   */
  public static TrunkModePair[] parseTable(String c) {
    String[][]        t = null;
    try {
      // Output with a dashed separator line is parsed by the separator variant.
      if (c.indexOf("-----") != -1)
        t = TableParser.parseTableWithSeparator(c, true, true);
      else
        t = TableParser.parseTableRows(c, false);
    }
    catch (ConfigException3 c3ex) {
      // On a parse error, callers get null rather than an empty array.
      c3ex.printStackTrace();
      return null;
    }
    String          local = null,
                    peer = null;
    List            tmp = new ArrayList();
    for (int i=0; i < t.length; i++) {
      // Rows for "Po" and "St" ports produce no pair.
      if (t[i][0].startsWith("Po") || t[i][0].startsWith("St"))
        continue;
      local = t[i][1].toLowerCase();
      // "not..." and "unsupp..." values are treated as "off".
      if (local.startsWith("not") || local.startsWith("unsupp"))
        local = "off";
      peer = null;
      // Tables with 7 or more columns have an extra column before the peer mode.
      if (t[i].length < 7) // the peer column depends on the table width
        peer = t[i][2].toLowerCase();
      else
        peer = t[i][3].toLowerCase();
      if (peer.startsWith("not") || peer.startsWith("unsupp"))
        peer = "off";
      tmp.add(findPair(local, peer));
    }
    TrunkModePair[] result = new TrunkModePair[tmp.size()];
    for (int i=0; i < tmp.size(); i++)
      result[i] = (TrunkModePair) tmp.get(i);
    return result;
  }
}
