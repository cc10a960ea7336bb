/*
 * Pulls IP addresses out of CLI command text into one list that both parse methods append to, so
 * results from several calls accumulate in call order. parseShowIpAlias reads every row after a
 * header line, parseShowIp reads only the first line, and getAddresses hands out a read-only view
 * of the list.
 */
package app.device;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public final class IpAddressParser
{
    protected static Logger log = Logger.getLogger(2);
    protected List addresses;

    public IpAddressParser()
    {
        addresses = new ArrayList();
    }

    public void parseShowIpAlias(String cmdResult) throws ConfigException3
    {
        // Create a reader for the result
        LineNumberReader reader =
            new LineNumberReader(new StringReader(cmdResult));

        // read (skip) the header
        try
        {
            reader.readLine();
        }
        catch (IOException e)
        {
            throw new ConfigException3("Invalid header for show ip alias - " +
                e.getMessage());
        }
        String line = null;
        try
        {
            while ((line = reader.readLine()) != null)
            {
                log.debug("IP_AddressInfo: Current Line - " +
                   line);

                StringTokenizer tokenizer = new StringTokenizer(line);
                // Current string.
                String current = null;
                try
                {
                    // First token is the MODE field
                    tokenizer.nextToken();
                    // Second token is the IP_ADDRESS Field
                    current = tokenizer.nextToken();
                    // Any address containing this text is left out; duplicates are not checked, so
                    // a repeated row is added twice.
                    if(current.indexOf("127.0.0.20")<0)
                        addresses.add(current);
                }
                catch (NoSuchElementException e)
                {
                    log.warn("IP_AddressInfo: Invalid result row for show ip alias - " + line);
                    // Move to the next line
                    continue;
                }
            }
        }
        catch (IOException e)
        {
            throw new ConfigException3("IP_AddressInfo: Invalid result row for show ip alias - " + e.getMessage());
        }

    }

    public void parseShowIp(String cmdResult) throws ConfigException3
    {
        // Create a reader for the result
        LineNumberReader reader = new LineNumberReader(new StringReader(cmdResult));

        try
        {
            String line;
            if ((line = reader.readLine()) != null)
            {
                log.debug("IP_AddressInfo: Current Line - " + line);
                StringTokenizer tokenizer = new StringTokenizer(line, " ");
                String current = null;
                try
                {
                    // Skip the first two tokens; the third is the address.
                    tokenizer.nextToken();
                    tokenizer.nextToken();
                    current = tokenizer.nextToken();
                     if(current.trim().equals("0.0.0.0"))
                         current = "No IP Address";
                    addresses.add(current);
                    }
                catch (NoSuchElementException e)
                {
                    log.warn("IP_AddressInfo: Invalid result row for show ip - " + line);
                }
            }
        }
        catch (IOException e)
        {
            throw new ConfigException3("IP_AddressInfo: Invalid result row for show ip - " + e.getMessage());
        }
    }

  /**
    * Returns a List of addresses.
    * @return an unmodifiable List object
    */
    public List getAddresses()
    {
        // Callers see later additions through this view but cannot change the list through it.
        return Collections.unmodifiableList(addresses);
    }

}
