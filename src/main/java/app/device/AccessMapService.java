/*
 * Runs slash-separated CLI command paths ending in "/CR" on the device session to read, add and
 * remove VLAN access maps and their VLAN filter lists, passing read output to AccessMapParser.
 * Adding a map first sends its match entries in chunks sized to fit the command line, then sends
 * the map's full key command. Only the first element of each execute result is looked at.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class AccessMapService extends DeviceAccessor implements AccessMapStore
{
  public List getAccessMaps()
  {
    String output[] = getDevice().getCli().execute("/exec/show/vlan/access-map/CR");
    if (output[0] != null)
      return new AccessMapParser(output[0]).getEntries();
    else
	  return new ArrayList();
  }  

  /**
   * Output without the "filtering VLANs:" marker gives null from the parser rather than an empty
   * list.
   */
  public List getAccessMapsByName(String name)
  {
    String output[] = getDevice().getCli().execute("/exec/show/vlan/filter/access-map/" + name + "/CR");
    if (output[0] != null)
      return AccessMapParser.parseFilteredVlans(output[0]);
    else
      return new ArrayList();
    
  }  

  /**
   * Each command from buildMatchEntries needs at least five "/"-separated tokens, because the five
   * prefix tokens are read without checks; any further tokens are list items sent in chunks.
   */
  public void addAccessMap(AccessMap accessMap)
  {
    CliSession cli = getDevice().getCli();
    List<String> commands = accessMap.buildMatchEntries();

    if (commands != null) {
      for (String command : commands) {
        StringTokenizer tok = new StringTokenizer(command, "/");
        StringBuffer cBuff = new StringBuffer();
        // the first five tokens form the command prefix...
        cBuff.append("/vlanmap/").append(tok.nextToken()).append("/");
        cBuff.append(tok.nextToken()).append("/").append(tok.nextToken()).append("/");
        cBuff.append(tok.nextToken()).append("/").append(tok.nextToken());
        int maxLine = 0;

        // split the remaining list so each command line stays within 180 characters
        String curPrompt = getDevice().getPrompt();
        if (curPrompt != null)
          maxLine = 180 - curPrompt.length() - cBuff.length() - 3;
        else
          maxLine = 180 - cBuff.length() - 3;

        StringBuffer currentBuff = new StringBuffer();
        while (tok.hasMoreElements()) {
          String vlan = (String)tok.nextElement();
          // When the next item would exceed maxLine, the collected chunk is sent and that item
          // starts the next chunk. The check counts the item and the '/' added before it.
          if (currentBuff.length() + 1 + vlan.length() > maxLine) {
            StringBuffer command2Exec = new StringBuffer();
            command2Exec.append(cBuff.toString()).append(currentBuff.toString()).append("/CR");
            //execute the command
            cli.execute(command2Exec.toString());
            //get the rest of the commands...
            currentBuff = new StringBuffer();
            currentBuff.append("/").append(vlan);            
          }
          else currentBuff.append("/").append(vlan);
        }
        // Sends the last partial chunk; a command with no items after its prefix sends nothing.
        if (currentBuff.length() != 0) {
          StringBuffer command2Exec = new StringBuffer();
          command2Exec.append(cBuff.toString()).append(currentBuff.toString()).append("/CR");
          cli.execute(command2Exec.toString());
        }
      }
    }

    // Runs after all chunks are sent, and also when buildMatchEntries returns null.
    String fullCommand = "/vlanmap" + accessMap.getFullKey() + "/CR";
    String output[] = cli.execute(fullCommand);
    if (output[0] != null)
      System.out.println(output[0]);

  }  

  public void removeAccessMap(AccessMap accessMap)
  {
    CliSession cli = getDevice().getCli();
    //remove the old stuff
    String output[] = 
      cli.execute("/configure/no/vlan/access-map" + accessMap.getBaseKey() + "/CR");
    if (output[0] != null)
      System.out.println(output[0]);    
  }

	/**
	 * Sends one command per VLAN in the list and prints each non-null output.
	 */
	public void setAccessMapEntries(String token, List vlans) {
		CliSession cli = getDevice().getCli();
		for (Iterator i = vlans.iterator(); i.hasNext();) {
			String output[] = cli.execute("/configure/vlan/filter/" + token
					+ "/vlan-list/" + (String) i.next() + "/CR");
			if (output[0] != null)
				System.out.println(output[0]);
		}
	}

	/**
	 * Same as setAccessMapEntries with a "no" prefix, removing each VLAN from the filter.
	 */
	public void removeAccessMapEntries(String token, List vlans) {
		CliSession cli = getDevice().getCli();
		for (Iterator i = vlans.iterator(); i.hasNext();) {
			String output[] = cli.execute("/configure/no/vlan/filter/" + token
					+ "/vlan-list/" + (String) i.next() + "/CR");
			if (output[0] != null)
				System.out.println(output[0]);
		}
	}
}
