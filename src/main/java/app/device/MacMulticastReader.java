package app.device;

import java.io.IOException;
import java.util.StringTokenizer;

/**
*   the reader class of a MacMulticastDevice, to process the result of the command "show mac multicast".
*
*/
class MacMulticastReader implements Runnable
{

    //parent
    private final MacMulticastDevice __owner;

    /**
     * Constructor MacMulticastReader
     *
     */
    MacMulticastReader(MacMulticastDevice owner)
    {
        super();
        __owner = owner;
    }


    /**
     * Method run
     *
     */
    public void run()
    {

        // Parse errors are only logged, so finishRead always runs afterwards.
        try {
            readMacEntries();
        } catch(ConfigException3 e) {
            MacMulticastDevice.log.error(e.toString());
        }

        MacMulticastDevice.finishRead(__owner);
    }


    /**
      * Reads the multicast mac entries from the result of the command
      * "show mac multicast", skipping the two header lines.
      */
    private void readMacEntries()
        throws ConfigException3
    {

        if (MacMulticastDevice.getReader(__owner) == null) {

            IllegalStateException e = new IllegalStateException("Mac Addr Multicast data not initialized");
        }

        String currentLine = null;
        try {

            //Skip first lines to header
            currentLine = MacMulticastDevice.getReader(__owner).readLine();
            currentLine = MacMulticastDevice.getReader(__owner).readLine();

            while ((currentLine = MacMulticastDevice.getReader(__owner).readLine()) != null) {

                MacMulticastDevice.log.info("C3550MulticastMacData: Line - " + currentLine);

                // A new entry is made for every line, but it is only added when the line has a
                // token.
                MulticastMacEntry currentMacEntry = new MulticastMacEntry();
                // Splits on default whitespace. The columns are vlan, mac and port, and anything
                // after them is extras.
                StringTokenizer current = new StringTokenizer(currentLine);

                if (current.hasMoreTokens()) {

                    String vlanId = current.nextToken();

                    // A non-integer vlan aborts the whole read, and later lines stay unread.
                    try { Integer.parseInt(vlanId); }
                    catch(NumberFormatException e) { throw new ConfigException3("Invalid Vlan Id"); }

                    currentMacEntry.vlanId.append(vlanId);

                    // A line with fewer than three tokens is rejected as a ConfigException3,
                    // which run() logs before finishRead.
                    if (current.countTokens() < 2) throw new ConfigException3("Incomplete mac entry");
                    String macAddress = current.nextToken();
                    currentMacEntry.macAddress.append(macAddress);

                    String port = current.nextToken();
                    currentMacEntry.port.append(port);

                    // Remaining tokens are joined with single spaces and no trailing space, e.g.
                    // "a", "b" becomes "a b".
                    while (current.hasMoreTokens()) {
                        String extra  = current.nextToken();
                        currentMacEntry.extras.append(extra);
                        if (current.hasMoreTokens()) currentMacEntry.extras.append(" ");
                    }

                    MacMulticastDevice.log.info("adding multicast mac - " + currentMacEntry);
                    MacMulticastDevice.getMacEntries(__owner).add(currentMacEntry);

                    // notify the owner that an entry was added
                    synchronized (__owner) { __owner.notify(); } 
                }
            }
        } catch(IOException e) {

           // A read failure is rethrown as ConfigException3 so that run() logs it.
           throw new ConfigException3("Unable to read all of the show mac multicast result - " + e.getMessage());

        }
    }//-- end readMacEntries()

}
