package app.device;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Represents an NTP peer.
 */
public class NtpPeer {

  /**
   * remote peer address
   */
  public String address;

  /**
   * assigned version for the peer (default 3)
   */
  public int version = 3;

  /**
   * key number
   */
  public long key = 0;

  /**
   * prefer flag
   */
  public boolean prefer = false;

  private NtpPeer() {
  }

  /**
   * Parse NTP peer lines, one peer per line.
   * @param   t command output
   * @return  list of NtpPeer
   * @throws  ConfigException3 for parse error(s)
   */
  public static List parse(String t) throws ConfigException3 {
    LineNumberReader  r = null;
    String            s;
    NtpPeer           ntp = null;
    StringTokenizer   st;
    List              peers = new ArrayList();

    try {
      r = new LineNumberReader(new StringReader(t));
      while ((s = r.readLine ()) != null) {
        ntp = new NtpPeer();
        st = new StringTokenizer(s);
        // Each line must hold at least three tokens. A blank or short line throws, and the whole
        // parse fails with ConfigException3.
        st.nextToken();   // skip the two leading tokens
        st.nextToken();
        ntp.address = st.nextToken();
        // Options are read as keyword/value pairs, except "prefer". For example, "a b host version
        // 4 key 7 prefer" gives version 4, key 7 and prefer true. When an option is absent, its
        // default stays: version 3, key 0.
        while (st.hasMoreTokens()) {
          s = st.nextToken();
          if (s.equals("version"))
            ntp.version = Integer.parseInt(st.nextToken());
          else if (s.equals("key"))
            ntp.key = Long.parseLong(st.nextToken());
          else if (s.equals("prefer"))
            ntp.prefer = true;
          else
            st.nextToken();   // skip value of unknown token
        }
        peers.add(ntp);
      }
    } catch (IOException e) {
      throw (ConfigException3) new ConfigException3(e.getMessage()).fillInStackTrace();
    } catch (NumberFormatException ex) {
      // Raised for a non-numeric version or key value.
      throw (ConfigException3) new ConfigException3(ex.getMessage()).fillInStackTrace();
    } catch (NoSuchElementException ex) {
      throw (ConfigException3) new ConfigException3(ex.getMessage()).fillInStackTrace();
    }
    return peers;
  }
}
