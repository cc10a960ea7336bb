package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Reads and sets per-interface blocking and storm suppression levels by sending command paths
 * through the device's CLI session. Every reader parses only the first element of the returned
 * output.
 */
public class SwitchPortSettings extends SwitchCommandBase implements agr {
  /**
   * This method retreives the Unicast Blocking setting for all the interfaces
   *
   * --- returns: one entry per interface: true where the reported status starts with "disabled", otherwise false
   */
  public Boolean[] getUnicastBlocked()
  {

     // The filter keeps only the "unicast blocked" lines, so the output is a run of "label:
     // status" lines.
     String command = "/exec/show/interfaces/switchport/|/i/unicast/blocked/CR";
     String[] results = getDevice().getSession().execute(command);

     LinkedList unicastList= new LinkedList();

     // Tokens are taken in pairs (label, status), split on ':' and newline. An odd token count
     // throws NoSuchElementException. For example, "Unicast blocked: disabled\nUnicast blocked:
     // enabled" gives [true, false].
     StringTokenizer st = new StringTokenizer(results[0], ":\n");

     while(st.hasMoreTokens()){

     //Ignore member name.
     String member = st.nextToken();

     //get status.
     String status = st.nextToken();

     if(status.trim().startsWith("disabled"))
        status = "true";
     else
        status = "false";

     unicastList.add(new Boolean(status));
     }

     // Array order follows the output line order, one element per status line.
     Boolean[] stormLevels = new Boolean[unicastList.size()];

     Iterator iter = unicastList.iterator();

     for(int i =0; iter.hasNext(); i++)
        stormLevels[i] = (Boolean) iter.next();

     return stormLevels;

  }

  /**
   * This method retreives the Multicast Blocking setting for all the interfaces
   *
   * --- returns: one entry per interface: true where the reported status starts with "disabled", otherwise false
   */
  public Boolean[] getMulticastBlocked()
  {

     String command = "/exec/show/interfaces/switchport/|/i/multicast/blocked/CR";
     String[] results = getDevice().getSession().execute(command);

     LinkedList multicastList= new LinkedList();

     // Same pairing as the unicast reader. A label that itself contains ':' would shift every
     // later pair.
     StringTokenizer st = new StringTokenizer(results[0], ":\n");

     while(st.hasMoreTokens()){

     //Ignore member name.
     String member = st.nextToken();

     //get status.
     String status = st.nextToken();

     if(status.trim().startsWith("disabled"))
        status = "true";
     else
        status = "false";

     multicastList.add(new Boolean(status));
     }

     Boolean[] stormLevels = new Boolean[multicastList.size()];

     Iterator iter = multicastList.iterator();

     for(int i =0; iter.hasNext(); i++)
        stormLevels[i] = (Boolean) iter.next();

     return stormLevels;

  }

  /**
   * This method is used to set the Unicast Blocking mode to True/False
   * --- ifName: Interface Name
   * --- set: enable or disable unicast blocking
   * --- returns: the output of the command
   */
  public String unicastBlockCommand(String ifName, boolean set)
  {
       String sign ="";
       CliSession session = getDevice().getSession();

       // A false value puts "/no" right after the interface name, so the command becomes
       // "/interface/<short name>/no/switchport/block/unicast/CR".
       if(!set) //If set false, add "no" to command.
                sign = "/no";
             String ifname = CliSession.shortName(ifName);
                String command = "/interface/"+ ifname +sign+"/switchport/block/unicast/CR";

                String[] result = session.execute(command);
                return result[0];

}

  /**
   * This method is used to set the Multicast Blocking mode to True/False
   * --- ifName: Interface Name
   * --- set: enable or disable multicast blocking
   * --- returns: the output of the command
   */
  public String multicastBlockCommand(String ifName, boolean set)
  {
       String sign ="";
       CliSession session = getDevice().getSession();

       // A false value puts "/no" right after the interface name, so the same command is negated.
       if(!set) //If set false, add "no" to command.
                sign = "/no";

                String ifname = CliSession.shortName(ifName);
                String command = "/interface/"+ ifname +sign+"/switchport/block/multicast/CR";
                String[] result = session.execute(command);
                return result[0];
  }

  /**
   * This method retreives the suppression levels for all the interfaces
   *
   * --- returns: a two dimensional array: [interface][broadcast, multicast, unicast]
   */
  public Float[][] getSuppressionLevels() throws ConfigException3 {
     CliSession session = getDevice().getSession();
     // The two branches parse different commands and layouts. Both return rows as [broadcast,
     // multicast, unicast].
     if (getDevice().supportsFeature("suppression level storm control cli")) {
        String stormcontrol = "/exec/show/storm-control/broadcast/CR";
        String broadcast[] = session.execute(stormcontrol);
        stormcontrol = "/exec/show/storm-control/unicast/CR";
        String unicast [] = session.execute(stormcontrol);
        stormcontrol = "/exec/show/storm-control/multicast/CR";
        String multicast[] = session.execute(stormcontrol);
        StringTokenizer token = new StringTokenizer(broadcast[0]);
        // The row count comes from the broadcast output alone, assuming four whitespace-separated
        // tokens per interface. For example, 12 tokens give 3 rows. The multicast and unicast
        // outputs must not have more rows, or the array index overflows.
        Float[][] supressionLevels = new Float[(token.countTokens()/4)][3];
        // The column comes from the index given here, not from the order the commands ran.
        // Multicast goes in column 1 and unicast in column 2.
        parseStormLevels(broadcast[0], supressionLevels, 0);
        parseStormLevels(multicast[0], supressionLevels, 1);
        parseStormLevels(unicast[0], supressionLevels, 2);
        
        return supressionLevels;



     }
     else {
        String command = "/exec/show/interfaces/switchport/|/i/Suppression/Level/CR";
        String[] results = session.execute(command);
        LinkedList broadcastList= new LinkedList();
        LinkedList multicastList= new LinkedList();
        LinkedList unicastList= new LinkedList();
     
        // Output lines are read as "label: value" pairs. A value that is not a number throws
        // NumberFormatException.
        StringTokenizer st = new StringTokenizer(results[0], ":\n");
     
        while(st.hasMoreTokens()){
           //packet type label
           String key = st.nextToken();
     
           //get level
           String value = st.nextToken();
           Float storm = new Float(value.trim());
     
           // A label starting with "Broadcast" goes to column 0 and one starting with "Multicast"
           // to column 1. Any other label is counted as unicast.
           if(key.indexOf("Broadcast")==0)
                broadcastList.add(storm);
           else if (key.indexOf("Multicast")==0)
                multicastList.add(storm);
           else unicastList.add(storm);
        }
     
        Iterator bIter = broadcastList.iterator();
        Iterator mIter = multicastList.iterator();
        Iterator uIter = unicastList.iterator();
     
        // Rows follow the broadcast count. The multicast and unicast lists must be at least as
        // long, or next() throws NoSuchElementException.
        Float[][] supressionLevels = new Float[broadcastList.size()][3];
     
        for(int i =0; bIter.hasNext(); i++){
                supressionLevels[i][0] = (Float) bIter.next();
                supressionLevels[i][1] = (Float) mIter.next();
                supressionLevels[i][2] = (Float) uIter.next();
        }
        return supressionLevels;
     }
     

  }

  /**
   * This method is used to set the Suppression Level of the
   * interface for the specified type of packet.
   *
   * --- ifName: Interface Name
   * --- packetType: packet type on which to set the level
   * --- storm: supression level to set
   * --- returns: A String corresponding to the command result of the parameters
   */
  public String setStormControlLevel(String ifName, String packetType, String storm) throws ConfigException3{
        CliSession session = getDevice().getSession();
        String command,command1;
        String[] results;
        String ifname = CliSession.shortName(ifName);
        // The path form depends on whether the device supports the storm-control CLI.
        if (getDevice().supportsFeature("suppression level storm control cli")) {
          command = "/interface/" + ifname+ "/storm-control/" + cliToken(packetType)+ "/level/" + cliToken(storm) + "/CR";
          results = session.execute(command);
        }
        else{
             command1 = "/interface/" + ifname +"/switchport/" + cliToken(packetType) +"/" + cliToken(storm) +"/CR";
            results = session.execute(command1);
        }
        return results [0];
  }
  /**
   * The value is used as one token of a '/'-separated command path, so a value containing '/' is
   * refused. Null passes through unchanged.
   */
  private static String cliToken(String value) {
        if (value != null && value.indexOf('/') != -1)
            throw new IllegalArgumentException("Value must not contain '/'");
        return value;
  }
  /**
   * Fills column "index" of storm, one row per interface, from output of four tokens per
   * interface: name, status, level and threshold.
   */
  private void parseStormLevels(String data, Float[][] storm , int index)
     {
        int memberCount = 0;
        StringTokenizer token = new StringTokenizer (data);
        while (token.hasMoreTokens()){
            String name = token.nextToken();
            String status = token.nextToken();
            String level = token.nextToken();
                // The level token must contain '%'. Otherwise indexOf returns -1 and substring
                // throws. For example, "75.00%" gives 75.0.
                int firstIndex = level.indexOf("%");
            String supression = level.substring(0,firstIndex).trim();
                storm[memberCount++][index] = new Float (supression);
                // The threshold is read only to move on to the next interface's four tokens.
                String threshold = token.nextToken();

        }
     }
  /**
   * This method retreives the switchport interface names.
   * If storm control is supported they are taken from the
   * "/exec/show/storm-control/CR" command output, otherwise from the
   * "/exec/show/interfaces/switchport/|/i/Name:/CR" command output,
   * excluding all names started with "Po" or "St".
   *
   * --- returns: an array of expanded switchport interface names
   */
  public String[] getInterfaceNames() throws ConfigException3 {
  
     String command = null;
     String[] results = null;
     CliSession session = getDevice().getSession();
     if (getDevice().supportsFeature("suppression level storm control cli")) {
          command = "/exec/show/storm-control/CR";
          results = session.execute(command);
          

          StringTokenizer token = new StringTokenizer(results[0]);
          // Same four-tokens-per-interface layout as the storm-control levels. Only the first
          // token of each group is kept, expanded.
          String [] ifList = new String [token.countTokens()/4];
          int count = 0;
      while (token.hasMoreTokens()) {
         String interfaceName = token.nextToken();
         ifList[count++] = InterfaceNames.expand(interfaceName);
                 String broadcast = token.nextToken();
                 String multicast = token.nextToken();
                 String unicast = token.nextToken();
      }
          return ifList;
     }
     else {
          command = "/exec/show/interfaces/switchport/|/i/Name:/CR";
          results = session.execute(command);
          // Whitespace tokens come in pairs: the "Name:" label, then the interface name. Only the
          // second is kept.
          StringTokenizer token = new StringTokenizer(results[0]);
          List layer2Interfaces = new ArrayList();
          //First filter out switchport interfaces from "Name:" output.
           while (token.hasMoreElements()) {
            String name = token.nextToken();
            String ifName = token.nextToken();
            //exclude names starting with "Po" and "St".
                if(!ifName.startsWith("Po") && !ifName.startsWith("St"))
                   layer2Interfaces.add(ifName);
           }
           //creating a switchport interface array
           String swInterfaces[] = new String[layer2Interfaces.size()];
           for (int i = 0; i < swInterfaces.length; i++) {
              swInterfaces[i] = InterfaceNames.expand((String)layer2Interfaces.get(i));
        }
        return swInterfaces;
     }
  }

  /**
   * This method retreives the Interface Names for
   * all the available Switchport, excluding names started with "Po" or "St".
   *
   * --- returns: An array of Names corresponding to the Switchport
   */
  public String[] getSwitchPortNames()
  {
     // This matches the non-storm-control branch of getInterfaceNames, whatever the device's
     // features are.
     String command = "/exec/show/interfaces/switchport/|/i/Name:/CR";
     String[] results = getDevice().getSession().execute(command);      
     StringTokenizer token = new StringTokenizer(results[0]);

     List layer2Interfaces = new ArrayList();

     //First filter out switchport interfaces from "Name:" output.
      while (token.hasMoreElements()) {
       String name = token.nextToken();
       String ifName = token.nextToken();
       //exclude names starting with "Po" and "St".
       if(!ifName.startsWith("Po") && !ifName.startsWith("St"))
          layer2Interfaces.add(ifName);
      }

      //creating a swithcport interface array
      String swInterfaces[] = new String[layer2Interfaces.size()];
      for (int i = 0; i < swInterfaces.length; i++) {
         swInterfaces[i] = InterfaceNames.expand((String)layer2Interfaces.get(i));
       }

      return swInterfaces;
  }

}
