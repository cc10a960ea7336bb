/*
 * Turns the text of the interface switchport command into a list of entries. A "Name" line opens a
 * new entry, and each later "key: value" line fills one field of that current entry. Raw mode and
 * encapsulation words are mapped to fixed labels. The static and instance predicates then test
 * fields against those labels. The single-string parse drops port-channel entries unless asked to
 * keep them, and always drops "St" entries. The array parse reads each output separately and drops
 * no entries. Encapsulation and negotiation lines refine mode labels set earlier, so the order of
 * lines matters.
 */
package app.device;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Represents a single entry from the command 'show interface switchport'.
 */
public class SwitchportEntry {

  /** interface name */
  public String name;

  /** administrative mode */
  public String adminMode = "";

  /** operational mode */
  public String operMode = "";

  /** administrative encapsulation */
  public String adminEncapsulation = "";

  /** operational encapsulation */
  public String operEncapsulation = "";

  /** access VLAN number */
  public String accessVlan = "";

  /** allowed trunking VLANs */
  public String trunkVlans = "";

  /** pruning VLANs */
  public String pruningVlans = "";

  /** native VLAN number */
  public String nativeVlan = "";

  /**
   * Whether the interface is routed.
   */
  public boolean routed = false;

  /**
   * Used only by the parse methods, which fill fields as lines arrive; string fields start as ""
   * so the predicates get a string even when a line is absent.
   */
  private SwitchportEntry() {
  }

  /**
   * Create new instance for routed or switched
   * @param n interface name
   * @param r if true set admin mode to 'routed'
   */
  public SwitchportEntry(String n, boolean r) {
    // adminMode stays "" when r is false, so isAdminTrunk and isAdminStaticAccess both return
    // false for such an entry.
    name = n;
    routed = r;
    if (routed)
      adminMode = "routed";
  }

  /**
   * Create new instance with admin mode and access VLAN.
   */
  public SwitchportEntry(String n, String admin, String vlan) {
    // operMode is left as "", so isDown, isTrunk and isStaticAccess return false until it is set.
    name      = n;
    adminMode = admin;
    accessVlan      = vlan;
  }

  /**
   * Parse the output of <code>show interface switchport</code>.
   * Each line starts with its identifier followed by a colon.
   * Port-channel entries are ignored.
   * @param text command output
   * @return List of SwitchportEntry
   * @throws ConfigException3 for parsing error(s)
   */
  public static List parse(String text) throws ConfigException3 {
    // With include_po false, entries whose name starts with "Po" are skipped along with their
    // attribute lines.
    return parse(text, false);
  }

  /**
   * Parse the output of <code>show interface switchport</code>.
   * Each line starts with its identifier followed by a colon.
   * Entries whose name starts with "St" are always ignored.
   * @param text command output
   * @param include_po include port-channel entries
   * @return List of SwitchportEntry
   * @throws ConfigException3 for parsing error(s)
   */
  public static List parse(String text, boolean include_po)
      throws ConfigException3
  {
    LineNumberReader  r = null;
    String            s,
                      value;
    SwitchportEntry   se = null;
    StringTokenizer   stk;
    List              switchports = new ArrayList();

    try {
      r = new LineNumberReader(new StringReader(text));
      while ((s = r.readLine ()) != null) {
        // Blank lines are dropped first, because nextToken on an empty line would throw
        // NoSuchElementException and abort the whole parse.
        if (s.equals("")) continue;
        // The tokenizer splits on every colon, so the key is the first field and the value is only
        // the text up to the next colon.
        stk = new StringTokenizer(s, ":");
        s = stk.nextToken().trim();
        if (s.equalsIgnoreCase ("Name")) {
          value = stk.nextToken().trim();
          // Clearing se makes the se == null check skip this port's attribute lines, so they are
          // not written into the previous entry.
          if (value.startsWith("Po") && !include_po) { se = null; continue; }
          if (value.startsWith("St")) { se = null; continue; }
          se = new SwitchportEntry();
          // The entry is added to the list at once, and later lines change that same object in
          // place.
          se.name = InterfaceNames.normalize(value);
          switchports.add(se);
          continue;
        }
        else if (se == null) continue;
        if (s.equalsIgnoreCase ("Operational Mode")) {
          value = stk.nextToken().trim();
          // Prefixes are tested in order and the first match wins, e.g. "dynamic auto" gives
          // "Trunk Auto"; any other text is kept as "Unknown(text)", which matches no predicate.
          if (value.startsWith("down"))
            se.operMode = "Down";
          else if (value.startsWith("static access"))
            se.operMode = "Static Access";
          else if (value.startsWith("dynamic access"))
            se.operMode = "Dynamic Access";
          else if (value.startsWith("dynamic desirable"))
            se.operMode = "Trunk Desirable";
          else if (value.startsWith("dynamic auto"))
            se.operMode = "Trunk Auto";
          else if (value.startsWith("trunk"))
            se.operMode = "Trunk";
          else if (value.startsWith("multi"))
            se.operMode = "Multi-VLAN";
          else
            se.operMode = "Unknown(" + value + ")";
          continue;
        }
        if (s.equalsIgnoreCase ("Administrative Mode")) {
          value = stk.nextToken().trim();
          if (value.startsWith("static access"))
            se.adminMode = "Static Access";
          else if (value.startsWith("dynamic access"))
            se.adminMode = "Dynamic Access";
          else if (value.startsWith("dynamic desirable"))
            se.adminMode = "Trunk Desirable";
          else if (value.startsWith("dynamic auto"))
            se.adminMode = "Trunk Auto";
          else if (value.startsWith("trunk"))
            se.adminMode = "Trunk";
          else
            se.adminMode = "Unknown(" + value + ")";
          continue;
        }
        // An "atm" value writes "ATM Trunk" into adminMode and leaves adminEncapsulation
        // unchanged.
        if (s.equalsIgnoreCase ("Administrative Trunking Encapsulation")) {
          value = stk.nextToken().trim();
          if (value.startsWith("negotiate"))
            se.adminEncapsulation = "Negotiate";
          else if (value.startsWith("dot1q"))
            se.adminEncapsulation = "802.1Q";
          else if (value.startsWith("isl"))
            se.adminEncapsulation = "ISL";
          else if (value.startsWith("atm"))
            se.adminMode = "ATM Trunk";
          else
            se.adminEncapsulation = "Unknown(" + value + ")";
          continue;
        }
        if (s.equalsIgnoreCase ("Operational Trunking Encapsulation")) {
          value = stk.nextToken().trim();
          if (value.startsWith("dot1q"))
            se.operEncapsulation = "802.1Q";
          else if (value.startsWith("isl"))
            se.operEncapsulation = "ISL";
          else if (value.startsWith("native"))
            se.operEncapsulation = "Native";
          else if (value.startsWith("atm"))
            ;  // ATM is left unchanged
          else
            se.operEncapsulation = "Unknown(" + value + ")";
          continue;
        }
        // Works only if the mode and encapsulation lines for this entry came earlier. The == tests
        // match by reference, so they hold when the field was set from the literals assigned
        // above.
        if (s.equalsIgnoreCase ("Negotiation of Trunking")) {
          value = stk.nextToken().trim();
          if (se.adminMode == "Trunk") {
            if (se.adminEncapsulation == "802.1Q") {
              // Example: adminMode "Trunk", adminEncapsulation "802.1Q" and value "Off" give
              // "802.1Q Trunk - Nonnegotiate"; any other value gives "802.1Q Trunk".
              se.adminMode = (value.equalsIgnoreCase("off") ?
                              "802.1Q Trunk - Nonnegotiate" :
                              "802.1Q Trunk");
            }
            else if (se.adminEncapsulation == "ISL") {
              se.adminMode = (value.equalsIgnoreCase("off") ?
                              "ISL Trunk - Nonnegotiate" :
                              "ISL Trunk");
            }
          }
          if (se.operMode == "Trunk") {
            if (se.operEncapsulation == "802.1Q") {
              se.operMode = (value.equalsIgnoreCase("off") ?
                             "802.1Q Trunk - Nonnegotiate" :
                             "802.1Q Trunk");
            }
            else if (se.operEncapsulation == "ISL") {
              se.operMode = (value.equalsIgnoreCase("off") ?
                             "ISL Trunk - Nonnegotiate" :
                             "ISL Trunk");
            }
          }
          continue;
        }
        if (s.equalsIgnoreCase ("Access Mode VLAN")) {
          // The value is split again on whitespace and only the first word is kept, e.g. " 10
          // (default)" becomes "10".
          stk = new StringTokenizer (stk.nextToken ());
          se.accessVlan = stk.nextToken ();
          continue;
        }
        if (s.equalsIgnoreCase ("Trunking Native Mode VLAN")) {
          stk = new StringTokenizer (stk.nextToken ());
          se.nativeVlan = stk.nextToken ();
          continue;
        }
        if (s.equalsIgnoreCase("Trunking VLANs Enabled")) {
          value = stk.nextToken().trim();
          // Trunk VLAN lists are stored as raw trimmed text, not parsed into numbers.
          se.trunkVlans = value;
          continue;
        }
        if (s.equalsIgnoreCase("Pruning VLANs Enabled")) {
          value = stk.nextToken().trim();
          se.pruningVlans = value;
          continue;
        }
      }
    } catch (IOException e) {
      // fillInStackTrace returns Throwable, hence the cast. Any line missing its value, such as
      // "Name" with nothing after the colon, ends here, and the entries parsed so far are
      // discarded.
      throw (ConfigException3) new ConfigException3(e.getMessage()).fillInStackTrace();
    } catch (NoSuchElementException ex) {
      throw (ConfigException3) new ConfigException3(ex.getMessage()).fillInStackTrace();
    } catch (NumberFormatException ex) {
      throw (ConfigException3) new ConfigException3(ex.getMessage()).fillInStackTrace();
    }
    return switchports;
  }

  // -------------- multiple outputs


  /**
   * Parse the output of <code>show interface switchport</code>.
   * @param t command output
   * @return List of SwitchportEntry
   * @throws ConfigException3 for parsing error(s)
   */
  public static List parse(String[] t) throws ConfigException3 {
    // Passes false for include_po.
    return parse(t, false);
  }

  /**
   * Parse the output of <code>show interface switchport</code>.
   * @param t command output
   * @param include_po include port-channel entries
   * @return List of SwitchportEntry
   * @throws ConfigException3 for parsing error(s)
   */
  public static List parse(String[] t, boolean include_po)
      throws ConfigException3
  {
    LineNumberReader  r = null;
    String            s,
                      value;
    SwitchportEntry   se = null;
    StringTokenizer   stk;
    List              switchports = new ArrayList();

    try {
      for (int i=0; i < t.length; i++) {
        // Each array element is read on its own with a fresh reader.
        r = new LineNumberReader(new StringReader(t[i]));
        // Resetting se stops lines that come before the first Name line of this output from being
        // added to an entry from the previous output.
        se = null;
        while ((s = r.readLine ()) != null) {
          if (s.equals("")) continue;
          stk = new StringTokenizer(s, ":");
          s = stk.nextToken().trim();
          // Any key containing "Name" (case-sensitive) starts an entry, and no Po or St name test
          // is applied here, so every named interface is kept.
          if (s.indexOf("Name") >= 0) {
            se = new SwitchportEntry();
            se.name = InterfaceNames.normalize(stk.nextToken().trim());
            switchports.add(se);
            continue;
          }
          else if (se == null) continue;
          if (s.equalsIgnoreCase ("Operational Mode")) {
            value = stk.nextToken().trim();
            if (value.startsWith("down"))
              se.operMode = "Down";
            else if (value.startsWith("static access"))
              se.operMode = "Static Access";
            else if (value.startsWith("dynamic access"))
              se.operMode = "Dynamic Access";
            else if (value.startsWith("dynamic desirable"))
              se.operMode = "Trunk Desirable";
            else if (value.startsWith("dynamic auto"))
              se.operMode = "Trunk Auto";
            else if (value.startsWith("trunk"))
              se.operMode = "Trunk";
            else if (value.startsWith("multi"))
              se.operMode = "Multi-VLAN";
            else
              se.operMode = "Unknown(" + value + ")";
            continue;
          }
          if (s.equalsIgnoreCase ("Administrative Mode")) {
            value = stk.nextToken().trim();
            // Unlike the single-string parse, a "multi" value is mapped to "Multi-VLAN" here.
            if (value.startsWith("static access"))
              se.adminMode = "Static Access";
            else if (value.startsWith("dynamic access"))
              se.adminMode = "Dynamic Access";
            else if (value.startsWith("dynamic desirable"))
              se.adminMode = "Trunk Desirable";
            else if (value.startsWith("dynamic auto"))
              se.adminMode = "Trunk Auto";
            else if (value.startsWith("trunk"))
              se.adminMode = "Trunk";
            else if (value.startsWith("multi"))
              se.adminMode = "Multi-VLAN";
            else
              se.adminMode = "Unknown(" + value + ")";
            continue;
          }
          if (s.equalsIgnoreCase ("Administrative Trunking Encapsulation")) {
            // Branches on operMode, so the "Operational Mode" line must precede this one. When
            // operMode is not exactly "Trunk", only adminEncapsulation is recorded, and an
            // unrecognised value leaves it unchanged.
            if (!se.operMode.equalsIgnoreCase("Trunk")) {
              value = stk.nextToken().trim();
              if (value.startsWith("negotiate"))
                se.adminEncapsulation = "Negotiate";
              else if (value.startsWith("dot1q"))
                se.adminEncapsulation = "802.1Q";
              else if (value.startsWith("isl"))
                se.adminEncapsulation = "ISL";
              else if (value.startsWith("atm"))
                se.adminMode = "ATM Trunk";
              continue;
            }
            value = stk.nextToken().trim();
            if (value.startsWith("negotiate"))
              se.adminEncapsulation = "Negotiate";
            else if (value.startsWith("dot1q")) {
              // When operMode is "Trunk", the encapsulation also rewrites adminMode, so adminMode
              // is no longer "Trunk" when the negotiation line is read.
              se.adminMode = "802.1Q Trunk";
              se.adminEncapsulation = "802.1Q";
            }
            else if (value.startsWith("isl")) {
              se.adminMode = "ISL Trunk";
              se.adminEncapsulation = "ISL";
            }
            else if (value.startsWith("atm"))
              se.adminMode = "ATM Trunk";
            else
              se.adminEncapsulation = "Unknown(" + value + ")";
            continue;
          }
          if (s.equalsIgnoreCase ("Operational Trunking Encapsulation")) {
            // For a non-trunk port the value is not read and the encapsulation is forced to
            // "Native".
            if (!se.operMode.equalsIgnoreCase("Trunk")) {
              se.operEncapsulation = "Native";
              continue;
            }
            value = stk.nextToken().trim();
            if (value.startsWith("dot1q")) {
              // The trunk label is refined here from the encapsulation; the negotiation step below
              // never changes operMode.
              se.operMode = "802.1Q Trunk";
              se.operEncapsulation = "802.1Q";
            }
            else if (value.startsWith("isl")) {
              se.operMode = "ISL Trunk";
              se.operEncapsulation = "ISL";
            }
            else if (value.startsWith("native"))
              se.operEncapsulation = "Native";
            else if (value.startsWith("atm"))
              ;  // ATM is left unchanged
            else
              se.operEncapsulation = "Unknown(" + value + ")";
            continue;
          }
          if (s.equalsIgnoreCase ("Negotiation of Trunking")) {
            value = stk.nextToken().trim();
            // Only "off" changes anything, and only while adminMode is still exactly "Trunk".
            // Example: Operational Mode down, Administrative Mode trunk, encapsulation dot1q, then
            // negotiation "off" give "802.1Q Trunk - Nonnegotiate".
            if (value.equalsIgnoreCase("off")) {
              if (se.adminMode.equalsIgnoreCase("Trunk")) {
                if (se.adminEncapsulation.equalsIgnoreCase("802.1Q"))
                  se.adminMode = "802.1Q Trunk - Nonnegotiate";
                else if (se.adminEncapsulation.equalsIgnoreCase("ISL"))
                  se.adminMode = "ISL Trunk - Nonnegotiate";
              }
            }
            continue;
          }
          if (s.equalsIgnoreCase ("Access Mode VLAN")) {
            // Same whitespace split as in the single-string parse; only the first word after the
            // colon is kept.
            stk = new StringTokenizer (stk.nextToken ());
            se.accessVlan = stk.nextToken ();
            continue;
          }
          if (s.equalsIgnoreCase ("Trunking Native Mode VLAN")) {
            stk = new StringTokenizer (stk.nextToken ());
            se.nativeVlan = stk.nextToken ();
            continue;
          }
          if (s.equalsIgnoreCase("Trunking VLANs Enabled")) {
            value = stk.nextToken().trim();
            se.trunkVlans = value;
            continue;
          }
          if (s.equalsIgnoreCase("Pruning VLANs Enabled")) {
            value = stk.nextToken().trim();
            se.pruningVlans = value;
            continue;
          }
        }
      }
    } catch (IOException e) {
      throw (ConfigException3) new ConfigException3(e.getMessage()).fillInStackTrace();
    } catch (NoSuchElementException ex) {
      throw (ConfigException3) new ConfigException3(ex.getMessage()).fillInStackTrace();
    } catch (NumberFormatException ex) {
      throw (ConfigException3) new ConfigException3(ex.getMessage()).fillInStackTrace();
    }
    return switchports;
  }

  // ---------------- static

  /**
   * Is either trunk-desirable, trunk-auto, trunk, 802.1q trunk or isl trunk.
   */
  public static boolean isTrunkMode(String mode) {
    // Case-insensitive check that counts the dynamic "Trunk Desirable" and "Trunk Auto" labels as
    // trunk. "Multi-VLAN" and "Unknown(...)" return false, and a null mode throws
    // NullPointerException.
    return (mode.equalsIgnoreCase("Trunk Desirable")
        || mode.equalsIgnoreCase("Trunk Auto")
        || mode.equalsIgnoreCase("Trunk")
        || mode.equalsIgnoreCase("802.1Q Trunk")
        || mode.equalsIgnoreCase("802.1Q Trunk - Nonnegotiate")
        || mode.equalsIgnoreCase("ISL Trunk")
        || mode.equalsIgnoreCase("ISL Trunk - Nonnegotiate"));
  }

  // ---------------- oper mode

  /**
   * Is operational mode Down.
   */
  public boolean isDown() {
    // True only for the label set from a value starting with "down".
    return operMode.equalsIgnoreCase("Down");
  }

  /**
   * Is operational mode static access.
   */
  public boolean isStaticAccess() {
    return isStaticAccess(operMode);
  }

  /**
   * Is operational mode trunk.
   */
  public boolean isTrunk() {
    // Applies the trunk check to operMode, so any refined label such as "ISL Trunk - Nonnegotiate"
    // also counts.
    return isTrunkMode(operMode);
  }

  // ---------------- oper mode: static

  /**
   * Is the mode static access.
   */
  public static boolean isStaticAccess(String mode) {
    return (mode.equalsIgnoreCase("Static Access"));
  }

  /**
   * Is either 802.1Q trunk or 802.1Q trunk without negotiation.
   */
  public static boolean is8021qTrunk(String mode) {
    return mode.equalsIgnoreCase("802.1Q Trunk")
           || mode.equalsIgnoreCase("802.1Q Trunk - Nonnegotiate");
  }

  // --------------- other

  /**
   * Sets whether this interface is routed.
   */
  public void setRouted(boolean routed) {
    // Only sets the flag; unlike the two-argument constructor, it does not change adminMode.
    this.routed = routed;
  }

  // --------------- multi-VLAN

  /**
   * Is administrative mode Multi-VLAN.
   */
  public boolean isMultiVlan() {
    // Case-sensitive and reads adminMode only, unlike the trunk and access checks, which ignore
    // case.
    return adminMode.equals("Multi-VLAN");
  }

  /**
   * Is the mode Multi-VLAN.
   */
  public static boolean isMultiVlan(String mode) {
    return mode.equals("Multi-VLAN");
  }

  // --------------- admin mode

  /**
   * Is administrative mode trunk.
   */
  public boolean isAdminTrunk() {
    return isTrunkMode(adminMode);
  }

  /**
   * Is administrative mode static access.
   */
  public boolean isAdminStaticAccess() {
    return isStaticAccess(adminMode);
  }

  // --------------- dynamic access

  /**
   * Is the mode dynamic access.
   */
  public static boolean isDynamicAccess(String mode) {
    // Case-sensitive match on the exact label produced by the parsers.
    return mode.equals("Dynamic Access");
  }

  /**
   * Is either adminMode or operMode dynamic access.
   */
  public boolean isDynamicAccess() {
    // True if either field holds the dynamic access label, so a port counts when only one of its
    // two modes is dynamic.
    return adminMode.equals("Dynamic Access") || operMode.equals("Dynamic Access");
  }
}
