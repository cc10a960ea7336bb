/*
 * Orders table rows by the String edited value of their first cell using String.compareTo; other
 * types make the casts throw.
 */
package app.device;

import java.util.Comparator;

class TableRowNameComparator
    implements Comparator
{

    TableRowNameComparator(VoiceWizard wizard1)
    {
        wizard = wizard1;
    }

    public int compare(Object first, Object second)
    {
        return ((String)((TableRowBase)first).getCell(0).getEditedValue()).compareTo((String)((TableRowBase)second).getCell(0).getEditedValue());
    }

    private final VoiceWizard wizard;
}
