/*
 * Reads the power budget from "show power inline" output. getValue runs the CLI command on the
 * source device and parses only one row. It then returns that row's Available, Used or Remaining
 * column. getNames returns the Used value and getStates the Remaining value; on a parse failure
 * both log at debug level and return null. parse keeps four parallel arrays and skips text up to
 * the first dashed line.
 */
package app.device;

import java.util.StringTokenizer;

public class PowerInlineInfo
    extends PortInfoBase
{

    private static Logger log;
    public String interfaces[];
    public String available[];
    public String used[];
    public String remaining[];

    public String getNames()
    {
        try
        {
            return getValue("Used");
        }
        catch (ConfigParseException exc)
        {
            log
                .debug(
                "DataInterfaceException: Power Budget data could not be retrieved.");
        }
        return null;
    }

    public String getStates()
    {
        try
        {
            return getValue("Remaining");
        }
        catch (ConfigParseException exc)
        {
            log
                .debug(
                "DataInterfaceException: Power Budget data could not be retrieved.");
        }
        return null;
    }

    public void parse(String data, int datacount)
        throws ConfigParseException
    {
        StringTokenizer cformlinetoken = new StringTokenizer(
            data, "\n");
        // skip the header up to the dashed separator line
        do
        {
            // Running out of lines before any dashed line is reported as ConfigParseException.
            if (!cformlinetoken.hasMoreTokens())
            {
                throw new ConfigParseException(
                    "show power inline");
            }
            String tmp = cformlinetoken.nextToken();
            if (tmp.indexOf("---") != -1)
            {
                break;
            }
        }
        while (true);
        interfaces = new String[datacount];
        available = new String[datacount];
        used = new String[datacount];
        remaining = new String[datacount];
        int len = cformlinetoken.countTokens();
        // The bound min(len, datacount) ignores extra lines. For example, datacount 1 with three
        // data lines reads only the first.
        for (int i = 0; i < Math.min(len, datacount); i++)
        {
            StringTokenizer strtok = new StringTokenizer(
                cformlinetoken.nextToken());
            // Lines with fewer than four tokens are rejected, and tokens after the fourth are
            // ignored.
            if (strtok.countTokens() < 4)
            {
                throw new ConfigParseException(
                    "show power inline");
            }
            interfaces[i] = strtok.nextToken();
            available[i] = strtok.nextToken();
            used[i] = strtok.nextToken();
            remaining[i] = strtok.nextToken();
        }

        // Padding starts at len, so it runs only when there are fewer data lines than datacount.
        // For example, datacount 1 with no data lines leaves row 0 as "n/a", and that is what
        // getValue then returns.
        for (int i = len; i < datacount; i++)
        {
            interfaces[i] = "n/a";
            available[i] = "n/a";
            used[i] = "n/a";
            remaining[i] = "n/a";
        }

    }

    public String getValue(String key)
        throws ConfigParseException
    {
        // The source must be a Device. Only the first element of the CLI result is parsed, and a
        // null array or first element is treated as a parse failure.
        String cliData[] = ((Device) getSource())
            .getCli()
            .execute("/exec/show/power/inline/CR");
        // Asking for one row makes row index 0 the only one read.
        int rnum = 1;
        if (cliData == null || cliData[0] == null)
        {
            throw new ConfigParseException(
                "show power inline");
        }
        parse(cliData[0], rnum);
        int row = rnum - 1;
        // Keys are compared with ==, so only a reference to the same string matches. The literals
        // passed by getNames and getStates match because Java interns literals, while an equal but
        // distinct String falls through to null.
        if (key == "Available")
        {
            return available[row];
        }
        if (key == "Used")
        {
            return used[row];
        }
        if (key == "Remaining")
        {
            return remaining[row];
        }
        else
        {
            return null;
        }
    }

    static
    {
        log = Logger.getLogger(2);
    }
}
