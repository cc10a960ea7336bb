/*
 * Parses text output into five parallel string arrays of length datalen: interface, mode, status,
 * priority and description. Text up to and including the first line containing "---" is skipped.
 * Each later line then fills one row from its whitespace-separated tokens, and rows past the last
 * data line become "n/a". Values are stored as read.
 */
package app.device;

import java.util.StringTokenizer;

public final class PowerInlineTableParser
{

    public PowerInlineTableParser(IosPowerInline ios)
    {
        parent = ios;
    }

    public void parse(String data, int datalen)
        throws ConfigParseException
    {
        StringTokenizer cformlinetoken = new StringTokenizer(data, "\n");
        do
        {
            // If no dashed line appears before the text runs out, the parse fails with
            // ConfigParseException.
            if (!cformlinetoken.hasMoreTokens())
            {
                throw new ConfigParseException("show power inline");
            }
            String tmp = cformlinetoken.nextToken();
            if (tmp.indexOf("---") != -1)
            {
                break;
            }
        }
        while (true);
        interfaces = new String[datalen];
        modes = new String[datalen];
        statuses = new String[datalen];
        priorities = new String[datalen];
        descriptions = new String[datalen];

        // len counts the remaining non-empty lines. It must not exceed datalen, or writing past
        // the arrays throws ArrayIndexOutOfBoundsException.
        int len = cformlinetoken.countTokens();
        for (int i = 0; i < len; i++)
        {
            StringTokenizer strtok = new StringTokenizer(cformlinetoken.nextToken());
            // Five tokens are the minimum: four fixed columns plus at least one description word.
            if (strtok.countTokens() < 5)
            {
                throw new ConfigParseException("show power inline");
            }
            interfaces[i] = strtok.nextToken();
            modes[i] = strtok.nextToken();
            statuses[i] = strtok.nextToken();
            priorities[i] = strtok.nextToken();
            // Multiple remaining words are joined with a space after each, leaving a trailing
            // space. For example, "Fa0/2 auto off low spare port" stores "spare port ".
            if (strtok.countTokens() > 1)
            {
                StringBuffer descr = new StringBuffer();
                while (strtok.hasMoreTokens())
                {
                    descr.append(strtok.nextToken());
                    descr.append(" ");
                }
                descriptions[i] = descr.toString();
            }
            else
            {
                descriptions[i] = strtok.nextToken();
            }
        }

        // Pads rows len through datalen-1. For example, datalen 4 with 1 data line fills rows 1 to
        // 3 with "n/a".
        for (int i = len; i < datalen; i++)
        {
            interfaces[i] = "n/a";
            modes[i] = "n/a";
            statuses[i] = "n/a";
            priorities[i] = "n/a";
            descriptions[i] = "n/a";
        }
    }

    public String interfaces[];
    public String modes[];
    public String statuses[];
    public String priorities[];
    public String descriptions[];
    private final IosPowerInline parent;

}
