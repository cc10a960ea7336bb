/*
 * Splits text at each "Type :" marker into blocks, turns each block into one QosMatchEntry and
 * collects them in order in the entries list. The constructor finds the blocks and the label text
 * that comes before each one. parseEntry reads a block's fixed header, its match fields and its
 * class-map lists, and normalizeInterfaceName expands short interface names found in those lists.
 * All parsing happens in the constructor, so getEntries only returns the filled list.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

// Parses mask entries (blocks starting with "Type :") and puts them
// into a list of QosMatchEntry objects.
public class InterfaceMaskParser
{
    /**
     * Filled only by parseEntry, with one element per block; getEntries returns this same list
     * object.
     */
    private List entries = new ArrayList ();
    /**
     * Its length, ten characters, is the width of label text taken from just before each following
     * "Type :" marker.
     */
    private final String maskPrefix = "Mask#     ";

    // Creates an instance of InterfaceMaskParser given the string index
    // of where Type : starts for the first entry.
    public InterfaceMaskParser (String value)
    {
        int index;
        int end;
        String thisEntry;

        String qosValue = value;
        // Empty input yields no entries; a null value throws a NullPointerException here.
        if (qosValue.length() > 0)
        {
           index = qosValue.indexOf ("Type :");
           // Text before the first marker is the first block's label; Math.max turns a missing
           // marker (-1) into an empty label, and the loop below then does not run.
           String thisInterface = qosValue.substring (0, Math.max (index, 0));

            while (index != -1)
            {
              // Searching from index + 1 skips the marker that the current block starts with.
              end = qosValue.indexOf("Type :", index + 1);
              if(end!=-1){
              // The block stops maskPrefix.length() characters before the next marker, and those
              // characters become the next block's label; e.g. markers at 0 and 50 give block
              // 0..40 and label 40..50.
              thisEntry = qosValue.substring(index, end - maskPrefix.length());
               parseEntry(thisInterface.trim(),thisEntry);
               thisInterface = qosValue.substring(end-maskPrefix.length(), end);
              }
              else{
               // The last block runs to the end of the text.
               thisEntry = qosValue.substring(index, qosValue.length());
               parseEntry(thisInterface.trim(),thisEntry);
              }
               // end is -1 after the last block, which ends the loop.
               index = end;
            }
        }
    }

    // Parses one "Type :" block into a QosMatchEntry
    private void parseEntry(String interfac, String value)
    {
        final QosMatchEntry thisInterface = new QosMatchEntry();
        thisInterface.policies = new ArrayList();
        // The label needs at least five characters; from position 4 on it is read as the entry
        // index when it parses as an integer, e.g. "Mask12" gives 12, and otherwise index keeps
        // its default.
        if (interfac.length() >= 5)
        {
            final String mapNum = interfac.substring(4, interfac.length());
            if (InterfaceMaskParser.isInteger (mapNum))
            {
                thisInterface.index = Integer.parseInt(interfac.substring(4, interfac.length()));
            }
        }

        final StringTokenizer t = new StringTokenizer(value);
        if (t.hasMoreTokens())
        {
            // The block must open with five fixed tokens, the type being the third; fewer tokens
            // throw NoSuchElementException.
            t.nextToken(); // "Type"
            t.nextToken(); // ":"
            thisInterface.type = t.nextToken(); // "IP"
            t.nextToken(); // "packets"
            t.nextToken(); // "matched"
            String curToken = t.nextToken(); // next
            // Each pass reads one match section followed by one class-map list; sections repeat
            // while tokens remain.
            while (t.hasMoreTokens())
            {

                // Tokens before the next "Policymap" or "Access-group" are match fields; a field
                // seen again overwrites the earlier value.
                while (!curToken.equalsIgnoreCase ("Policymap") && !curToken.equalsIgnoreCase ("Access-group"))
                {

                    // A field token ending in a comma keeps only the text before the comma.
                    if (curToken.indexOf ("ip-proto") != -1)
                    {
                        if (curToken.indexOf (',') != -1)
                        {
                            thisInterface.ipProto = curToken.substring(0, curToken.indexOf (','));
                        }
                        else
                        {
                            thisInterface.ipProto = curToken;
                        }
                    }
                    else if (curToken.indexOf ("ip-sa") != -1)
                    {
                        thisInterface.ipSource = curToken.substring (curToken.indexOf ('(') + 1, curToken.indexOf (')'));
                    }
                    else if (curToken.indexOf ("ip-da") != -1)
                    {
                        thisInterface.ipDest = curToken.substring (curToken.indexOf ('(') + 1, curToken.indexOf (')'));
                    }
                    else if (curToken.indexOf ("src-port") != -1)
                    {
                        if (curToken.indexOf (',') != -1)
                        {
                            thisInterface.srcPort = curToken.substring (0, curToken.indexOf (','));
                        }
                        else
                        {
                            thisInterface.srcPort = curToken;
                        }
                    }
                    else if (curToken.indexOf ("dest-port") != -1)
                    {
                        if (curToken.indexOf (',') != -1)
                        {
                            thisInterface.destPort = curToken.substring (0, curToken.indexOf (','));
                        }
                        else
                        {
                            thisInterface.destPort = curToken;
                        }
                    }
                    else if (curToken.indexOf ("ip-dscp") != -1)
                    {
                        if (curToken.indexOf (',') != -1)
                        {
                            thisInterface.dscp = curToken.substring (0, curToken.indexOf (','));
                        }
                        else
                        {
                            thisInterface.dscp = curToken;
                        }
                    }
                    else if (curToken.indexOf ("mac-sa") != -1)
                    {
                        thisInterface.macSource = curToken.substring (curToken.indexOf ('(') + 1, curToken.indexOf (')'));
                    }
                    else if (curToken.indexOf ("mac-da") != -1)
                    {
                        thisInterface.macDest = curToken.substring (curToken.indexOf ('(') + 1, curToken.indexOf (')'));
                    }
                    else if (curToken.indexOf ("ethertype") != -1)
                    {
                        if (curToken.indexOf (',') != -1)
                        {
                            thisInterface.ethertype = curToken.substring (0, curToken.indexOf (','));
                        }
                        else
                        {
                            thisInterface.ethertype = curToken;
                        }
                    }

                    // Throws NoSuchElementException if the block ends before a "Policymap" or
                    // "Access-group" token.
                    curToken = t.nextToken(); // class-map or end

                } // end while

                // curToken already holds the marker, so this call skips the token that follows it.
                t.nextToken(); // "Class-map:"

                // One ListJoiner per class map: text holds the name and items the names listed
                // after the two skipped tokens.
                final ListJoiner nextDMSList = new ListJoiner();
                nextDMSList.text = t.nextToken(); // name of class map
                t.nextToken(); // "(match"
                t.nextToken(); // any/all
                nextDMSList.items = new ArrayList();

                // Collects names until the next marker, which stays in curToken so the next outer
                // pass goes straight to the class-map read.
                while (t.hasMoreTokens())
                {
                    curToken = t.nextToken();
                    if (curToken.equalsIgnoreCase ("Policymap") || curToken.equalsIgnoreCase ("Access-group"))
                    {
                        break;
                    }
                    else if (curToken.indexOf (',') != -1)
                    {
                        // The trailing comma is dropped before the name is expanded.
                        nextDMSList.items.add (normalizeInterfaceName (curToken.substring (0, curToken.indexOf (','))));
                    }
                    else
                    {
                        nextDMSList.items.add (normalizeInterfaceName (curToken));
                    }
                } // while (t.hasMoreTokens())

                thisInterface.policies.add (nextDMSList);

            } // end while
        }

        // Added even when the block had no class-map sections.
        entries.add (thisInterface);
    }

    /**
     * True only when value parses as an int; digits beyond the int range also give false.
     */
    private static boolean isInteger (String value)
    {
        try
        {
            final int i = Integer.parseInt(value);
        }
        catch (NumberFormatException e)
        {
            return false;
        }
        return true;
    }

    public List getEntries ()
    {
        return entries;
    }

    /**
     * Only the first two letters decide, ignoring case: "fa" and "gi" become FastEthernet and
     * GigabitEthernet with the rest kept, e.g. "Gi0/1" gives "GigabitEthernet0/1"; other names
     * pass unchanged, and values shorter than two characters throw
     * StringIndexOutOfBoundsException.
     */
    public String normalizeInterfaceName(String value)
    {
        String rType = value.substring(0, 2).toLowerCase();
        if( rType.equalsIgnoreCase("fa") ){
            rType = "FastEthernet";
            return rType + value.substring(2);
        }
        else if( rType.equalsIgnoreCase("Gi") ){
             if( value.equals(null) ){
                 return null;
            }
            rType = "GigabitEthernet";
            return rType + value.substring(2);
        }
        else{
            return value;
        }
    }
}
