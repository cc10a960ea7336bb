/*
 * Builds a list of HSRP entries from two text outputs of a router. The brief output is read first.
 * Its first three lines are skipped, and each remaining line is split on whitespace into one
 * HsrpEntry holding interface, group, priority, preempt flag, state and three addresses. The full
 * output is scanned afterwards. There, a line containing " - Group " sets the current interface
 * and group, and a later "name is " line copies the name onto the matching entry. The second pass
 * only finds entries the first pass created, and both find methods search that same list.
 */
package app.device;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Parses the output of show standby brief and show standby.
 */
public class HsrpBriefParser
{
  /**
   * The logger is static, so reassigning it through reinitLogger or resetLogger changes it for
   * every parser instance.
   */
  protected static Logger log = Logger.getLogger(2);

  // parsed HSRP entries
  protected List rows;

  /**
   * Method reinitLogger reloads the logger.
   */
  public void reinitLogger()
  {
    log = Logger.getLogger(2);
  }

  public void resetLogger()
  {
    log = Logger.getLogger(2);
  }

  public HsrpBriefParser()
  {
    // rows is never cleared, so a second call to parseHsrpOutput on the same parser appends its
    // entries after the first set, and the find methods return the earliest match.
    this.rows = new ArrayList();
  }

  public void parseHsrpOutput(String briefOutput, String fullOutput)
    throws ConfigException3
  {
    log.debug("HSRPInfo: brief input is:\n" + briefOutput);
    log.debug("HSRPInfo: long input is:\n" + fullOutput);

    LineNumberReader briefR = new LineNumberReader(new StringReader(briefOutput));
    LineNumberReader fullR = new LineNumberReader(new StringReader(fullOutput));

    // Read past header lines
    try {
      // Exactly three lines are skipped whatever they contain; a brief output with three or fewer
      // lines simply yields no rows, because readLine returns null at the end of the string.
      for (int i =0; i < 3; i++) {
        briefR.readLine();
      }
    } catch (IOException ex) {
      throw new ConfigException3("Invalid header for show standby brief output - " + ex.toString());
    }     

    // Process brief output
    try {
      String s;
      while ((s = briefR.readLine()) != null) {
        log.debug("HSRPInfo: Current Line - " + s);
        StringTokenizer toks = new StringTokenizer(s);
        HsrpEntry row = new HsrpEntry();
        try {
          row.interfaceName = InterfaceNames.abbreviate(toks.nextToken());
          // group
          row.group = toks.nextToken();
          // priority
          row.priority = toks.nextToken();
          // preempt flag may precede state
          String next = toks.nextToken();
          // Example: tokens "Vl10 1 110 P Active local addrB addrV" give preempt "Yes" and state
          // "Active"; without the P the fourth token is taken as the state and preempt becomes
          // "No".
          if (next.equalsIgnoreCase("P")) {
            row.preempt = "Yes";
            // next token is state
            row.state=toks.nextToken();
          } else {
            row.preempt="No";
            row.state = next;
          }
          // active addr;
          row.activeAddress = toks.nextToken();
          row.standbyAddress = toks.nextToken();
          row.virtualAddress = toks.nextToken();
        } catch (NoSuchElementException ex) {
          // Ok log it and keep the partly filled row;
          log.debug("HSRPInfo: Error processing line - " + ex.toString());
        }
        // The row is added even when the tokenizer ran out, so a blank or short line still
        // produces an entry holding only the fields set before the failure.
        rows.add(row);
        log.debug("HSRPInfo: Added Enty - " + row.toString());
      }
    } catch (IOException ex) {
      throw new ConfigException3("Invalid result row for show standby brief - " + ex.toString());
    }

    // Process full output, retrieve name by group/port
    String currentIfc = "";
    // currentIfc and currentGroup carry over from the last group header line to every later name
    // line until the next header appears.
    String currentGroup = "";
    int ix;
    
    String grpSearch = new String(" - Group ");
    String nameSearch = new String("name is ");
    
    try {
      String s;
      while ((s = fullR.readLine()) != null) {
        log.debug("HSRPInfo: Current Line - " + s);
        // Check if new group.
        ix = s.indexOf(grpSearch);
        if (ix != -1) {
          // Get interface as substring before first ' '
          
          ix = s.indexOf(" ");
          // The interface is the text before the first space; for "Vlan10 - Group 1" that is
          // "Vlan10", abbreviated the same way as the brief rows so the two outputs can be
          // matched.
          currentIfc = s.substring(0, ix);
          currentIfc = InterfaceNames.abbreviate(currentIfc);
          
          ix = s.indexOf(grpSearch);
          // The group is everything after the marker to the end of the line, "1" in the example;
          // any trailing text becomes part of the group string used for the lookup.
          currentGroup = s.substring(ix + grpSearch.length());
          log.debug("HSRPInfo: current group - " + currentGroup);
        }
        ix = s.indexOf(nameSearch);
        if (ix != -1) {
          // A name line seen before any group header searches with empty interface and group; when
          // no row matches, the name is not stored anywhere.
          HsrpEntry row = findByInterfaceAndGroup(currentIfc, currentGroup);
          if (row != null) {
            row.name = s.substring(ix + nameSearch.length());
            log.debug("HSRPInfo: Current name - " + row.name);
          }
        }
      }
    } catch (IOException ex) {
      throw new ConfigException3("Invalid result row for show standby - " + ex.toString());
    }

  }

  /**
   * Matches on group alone, ignoring case, so when two interfaces share a group the first parsed
   * row is returned; null when nothing matches.
   */
  public HsrpEntry findByGroup(String group)
  {
    for (Iterator it = rows.iterator(); it.hasNext(); )
    {
      HsrpEntry row = (HsrpEntry) it.next();
      if (row.group.equalsIgnoreCase(group))
        return row;
    }
    return null;
  }

  /**
   * Both comparisons ignore case; returns the first row matching interface and group, or null.
   */
  public HsrpEntry findByInterfaceAndGroup(String ifc, String group)
  {
    for (Iterator it = rows.iterator(); it.hasNext(); )
    {
      HsrpEntry row = (HsrpEntry) it.next();
      if (row.interfaceName.equalsIgnoreCase(ifc) && row.group.equalsIgnoreCase(group))
        return row;
    }
    return null;
  }
}
