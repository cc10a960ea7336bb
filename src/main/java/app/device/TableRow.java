package app.device;

import java.util.ArrayList;
import java.util.List;

/**
 * One record of a switch reply: the fields are comma separated and the record is enclosed in
 * double quotes ("f0,f1,..."). Text without quotes is split as it is.
 */
public class TableRow
{
    private final String text;
    private final List fields = new ArrayList();

    public TableRow(String text)
    {
        this.text = text;
        String body = text == null ? "" : text;
        int first = body.indexOf('"');
        int last = body.lastIndexOf('"');
        if (first != -1 && last > first) {
            body = body.substring(first + 1, last);
        }
        int start = 0;
        int comma;
        while ((comma = body.indexOf(',', start)) != -1) {
            fields.add(body.substring(start, comma));
            start = comma + 1;
        }
        fields.add(body.substring(start));
    }

    /** The raw record text. */
    public String getText()
    {
        return text;
    }

    public String getField(int index)
    {
        return (String) fields.get(index);
    }

    public String getColumn(int index)
    {
        return getField(index);
    }

    public String getValue(int index)
    {
        return getField(index);
    }

    public String getCell(int index)
    {
        return getField(index);
    }

    public String get(int index)
    {
        return getField(index);
    }
}
