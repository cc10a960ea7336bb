/*
 * Parses the IGMP snooping mrouter listing from the owner's shared reader into router entries,
 * which go into the owner's routers collection. run calls readMrouters and then finishReading on
 * the owner, both after success and after a logged ConfigException3. Each data line is a VLAN id
 * followed by comma- or space-separated tokens of the form address(learned via). After each line
 * that has tokens, the reader notifies a thread waiting on the owner's monitor.
 */
package app.device;

import java.io.IOException;
import java.util.StringTokenizer;

/**
*   a reader class to process the result of the command "show ip igmp snooping mrouter".
*
*/
public class IgmpMrouterReader implements Runnable
{

    //parent
    private final IgmpDevice __owner;

    /**
     * Constructor IgmpMrouterReader
     *
     */
    protected IgmpMrouterReader(IgmpDevice owner)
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

        try {
            readMrouters();
        } catch(ConfigException3 e) {
            IgmpDevice.log.error(e.toString());
        }

        // This is reached after a logged parse error as well as after success, so the owner learns
        // that reading has ended either way.
        __owner.finishReading();
    }


    /**
      * Reads the multicast routers from the result of the command
      * "show ip igmp snooping mrouter", skipping the two header lines.
      */
    protected void readMrouters()
        throws ConfigException3
    {

        if (__owner.reader == null) {

            IllegalStateException e = new IllegalStateException("IGMP data not initialized");
        }

        IgmpRouterEntry currentReaction = null;

        String currentLine = null;
        try {

            //Skip first lines
            currentLine = __owner.reader.readLine();
            // Together with the read above, this discards the two header lines; with shorter
            // output the loop below just sees null.
            currentLine = __owner.reader.readLine();


            while ((currentLine = __owner.reader.readLine()) != null) {

                IgmpDevice.log.info("C3550IGMP_Data: Line - " + currentLine);

                // Commas and spaces both split tokens: "5 rtrA(static), rtrB(dynamic)" yields 5,
                // rtrA(static) and rtrB(dynamic).
                StringTokenizer current = new StringTokenizer(currentLine, ", ");

                if (current.hasMoreTokens()) {

                    String vlanId = current.nextToken();

                    // The parse only validates; the VLAN id is kept as its original text. A
                    // non-numeric first token ends the whole read, and entries from earlier lines
                    // stay added.
                    try { Integer.parseInt(vlanId);
                    } catch(NumberFormatException e) {
                        throw new ConfigException3("Invalid Vlan Id: " + vlanId);
                    }

                    while (current.hasMoreTokens()) {

                        // Each token gets a fresh entry, tagged with this line's VLAN id.
                        currentReaction = new IgmpRouterEntry();
                        currentReaction.vlanId.append(vlanId);

                        String next = current.nextToken();

                        /** address (learned via)**/
                        int viaFrom = StringUtils.indexOfIgnoreCase(next, "(");
                        int viaTo = StringUtils.indexOfIgnoreCase(next, ")");

                        // A token needs an opening parenthesis before a closing one. For
                        // "rtrA(static)", viaFrom is 4 and viaTo is 11, giving address "rtrA" and
                        // learned-via "static".
                        if (viaFrom == -1 || viaTo == -1 || viaFrom > viaTo) {
                            throw new ConfigException3("Unexpected format in show igmp snooping mrouter -  learned via is not present - " + currentLine);
                        }

                        currentReaction.address.append(next.substring(0, viaFrom));
                        currentReaction.learnedVia.append(next.substring(viaFrom + 1, viaTo));

                        IgmpDevice.log.info("adding igmp router - " + currentReaction);
                        __owner.routers.add(currentReaction);
                    }

                    // notify the owner that the line's routers were added
                    synchronized (__owner) {
                        
                        // notify needs the owner's monitor, hence the synchronized block. It fires
                        // once per line, even for a line holding only a VLAN id and no routers.
                        __owner.notify();
                    }//--- end synchronized
                }
            }
        } catch(IOException e) {

           // An IOException is wrapped so that run logs it and still calls finishReading.
           throw new ConfigException3("Unable to read all of the show ip igmp snooping mrouter result - " + e.getMessage());

        }
    }//-- end readMrouters()

}
