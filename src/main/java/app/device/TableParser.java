package app.device;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * CLASS: TableParser
 */
public class TableParser
{

    /**
     * Parses a string trying to find a table.
     * @param tableString The string with table content.
     * @param isFirstRowHeader Whether a 1st table row is header.
     * @return a string matrix with table content.
     * @throws ConfigException3 if parsing error occurs.
     */
    public static String[][] parseTable (String tableString, boolean isFirstRowHeader) throws ConfigException3
    {
        // Same as parseTableRows; both take column positions from the first line with no "---"
        // search.
        return parseTableRows (tableString, isFirstRowHeader);
    }

    /**
     * Parses a string trying to find a table.
     * @param tableString The string with table content.
     * @param isFirstRowHeader a 1st table row is header.
     * @return a string matrix with table content.
     * @throws ConfigException3 if parsing error occurs.
     */
    public static String[][] parseTableRows (String tableString, boolean isFirstRowHeader) throws ConfigException3
    {
        return parseTableWithSeparator(tableString,isFirstRowHeader,false);
    }

    /**
     * Parses a string trying to find a table whose columns start where the 1st row has words.
     * @param tableString The string with table content.
     * @param isFirstRowHeader a 1st table row is header.
     * @param sawToothHeader take the column starts from the line holding "---".
     * @return a string matrix with table content.
     * @throws ConfigException3 if parsing error occurs.
     */
    public static String[][] parseTableWithSeparator (String tableString, boolean isFirstRowHeader,boolean sawToothHeader) throws ConfigException3
    {
        // The first line always sets the column starts and is never returned. With
        // isFirstRowHeader one more line is skipped; with sawToothHeader lines are skipped until
        // one contains "---", and the column starts are taken again from that line.
        final  List allRows = new ArrayList ();
        LineNumberReader theReader;
        String row = null;
        List tempList = null;
        String [] rowEntries;
        theReader = null;
        try {
            theReader = new LineNumberReader ( new StringReader (tableString));
            row = null;
            row = theReader.readLine ();
            tempList = findColumnStarts (row == null ? "" : row);

            if (isFirstRowHeader) // read header row and ignore
            {
                if (sawToothHeader)
                {
                    row = null;
                    do
                    {
                        row = theReader.readLine ();
                    }
                    while (sawToothHeader && row != null && row.indexOf ("---") == -1);
                    if (row == null)
                    {
                        throw new ConfigException3 ("No \"---\" separator line found.");
                    }
                    // catch the saw tooth header if necessary
                    tempList = findColumnStarts (row);
                }
                else
                {
                    row = theReader.readLine ();
                }
            }

            rowEntries = null;
            while ((row = theReader.readLine ()) != null)
            {
                rowEntries = sliceByColumns (row, tempList);
                // A row with an empty first cell continues the previous row: each cell is appended
                // to the matching cell with no separator. Such a row first in the data raises
                // ConfigException3.
                if (!hasFirstColumn (rowEntries))
                {
                    if (allRows.size() == 0)
                    {
                        throw new ConfigException3 ("Empty col in the first row.");
                    }
                    appendRow ((String[]) allRows.get(allRows.size() - 1), rowEntries);
                }
                else
                {
                    allRows.add (rowEntries);
                }
            }
        }
        catch (final IOException e)
        {
            // Only the message of the IOException is kept; fillInStackTrace returns Throwable,
            // hence the cast.
            throw (ConfigException3) new ConfigException3 (e.getMessage()).fillInStackTrace();
        }
        finally
        {
            try
            {
                theReader.close();
            }
            catch (final IOException e)
            {
            }
        }
        return (String[][]) allRows.toArray (new String [allRows.size ()][]);
    }

    /**
     * Parses a string trying to find a space delimited table by tokens.
     * table is divided into tokens (columns) delimited by space
     * @param tableString The string with table content.
     * @param isFirstRowHeader a 1st table row is header.
     * @return a string matrix with table content.
     * @throws ConfigException3 if parsing error occurs.
     */
    public static String[][] parseSpaceDelimited (String tableString, boolean isFirstRowHeader) throws ConfigException3
    {
        final  List allRows = new ArrayList();
        LineNumberReader theReader;
        String row = null;
        List tempList = null;
        String [] rowEntries;
        theReader = null;
        try
        {
            // The first line is always skipped, and one more when isFirstRowHeader. Each row is
            // split on its own spaces, so rows can differ in length and cells cannot contain
            // spaces.
            theReader = new LineNumberReader( new StringReader( tableString ));
            theReader.readLine (); // read the first row and ignore
            if (isFirstRowHeader)
            {
                theReader.readLine (); // read and ignore
            }

            rowEntries = null;
            while ((row = theReader.readLine ()) != null)
            {
                rowEntries = splitTokens (row, " ");
                if (rowEntries.length == 0)
                {
                    continue;
                }
                if (!hasFirstColumn (rowEntries))
                {
                    if (allRows.size() == 0)
                    {
                        throw new ConfigException3 ("Empty col in the first row.");
                    }
                    appendRow ((String[]) allRows.get(allRows.size() - 1), rowEntries);
                }
                else
                {
                    allRows.add (rowEntries);
                }
            }
        }
        catch (final IOException e)
        {
            throw (ConfigException3) new ConfigException3 (e.getMessage()).fillInStackTrace();
        }
        finally
        {
            try
            {
                theReader.close();
            }
            catch (final IOException e)
            {
            }
        }
        return (String[][]) allRows.toArray (new String [allRows.size ()][]);
    }

    /**
     * Checks if a table entry has the 1st column.
     * @param tableRow The table row or entry
     * @return 'true' if a entry has a 1st column and 'false' otherwise.
     */
    private static boolean hasFirstColumn(String[] tableRow)
    {
        return !tableRow[0].equals ("");
    }

    /**
     * Walks the length of entryRow, so additionalRow must be at least as long.
     */
    private static void appendRow(String[] entryRow, String[] additionalRow)
    {
        for (int i = 0; i < entryRow.length; i++)
        {
            entryRow[i] = new StringBuffer (entryRow[i]).append (additionalRow[i]).toString ();
        }
    }

    /**
     * A column starts at each non-space that follows a space; the first column at 0 is implied.
     * Example: "Port  Name   Status" gives [6, 13].
     */
    private static List findColumnStarts (String header)
    {
        final List columns;
        int i;
        boolean wasSpace;
        columns = new ArrayList ();
        i = 0;
        wasSpace = false;
        while (i < header.length ())
        {
            if (header.charAt (i) != ' ' && wasSpace)
            {
                columns.add (new Integer (i));
                wasSpace = false;
            }
            else if (header.charAt (i) == ' ')
            {
                wasSpace = true;
            }
            ++i;
        }
        return columns;
    }

    private static String[] splitTokens (String tableHeader, String separator)
    {
        final String[] columnNames;
        final StringTokenizer tk;
        int i;
        tk = new StringTokenizer (tableHeader, separator);
        columnNames = new String [tk.countTokens ()];
        for (i = 0; i < columnNames.length; ++i)
        {
            columnNames [i] = tk.nextToken ();
        }
        return columnNames;
    }

    /**
     * Returns columns.size() + 1 trimmed cells. Cells past the end of the line are "", and a line
     * ending inside a column gives its rest. With [6, 13], "Gi1/1 up" gives ["Gi1/1", "up", ""].
     */
    private static String[] sliceByColumns (String line, List columns)
    {
        final String[] v;
        int prev;
        int pos;
        int i;

        v = new String [columns.size () + 1];
        prev = 0;
        pos = -1;
        i = 0;
        for (Iterator itr = columns.iterator (); itr.hasNext ();)
        {
            pos = ((Integer) itr.next ()).intValue ();
            if (prev >= line.length ())
            {
                v [i] = "";
            }
            else if (pos >= line.length ())
            {
                v [i] = line.substring (prev).trim ();
            }
            else
            {
                v [i] = line.substring (prev, pos).trim ();
            }
            prev = pos;
            ++i;
        }
        if (prev >= line.length ())
        {
            v [i] = "";
        }
        else
        {
            v [i] = line.substring (prev).trim ();
        }
        return v;
    }
}
