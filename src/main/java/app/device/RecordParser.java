package app.device;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Walks the records of a command's reply, one TableRow per entry.
 */
public class RecordParser implements Iterator {
    private final String[] records;
    private int next;

    public RecordParser(String[] records) {
        this.records = records == null ? new String[0] : records;
    }

    public boolean hasNext() {
        return next < records.length && records[next] != null;
    }

    public Object next() {
        if (!hasNext())
            throw new NoSuchElementException();
        return new TableRow(records[next++]);
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }

    /**
     * The fields of text between each separator, empty fields included: "a,,b" gives a, "", b.
     */
    public static Vector split(String text, String separator) {
        Vector fields = new Vector();
        int from = 0;
        int at;
        while ((at = text.indexOf(separator, from)) >= 0) {
            fields.addElement(text.substring(from, at));
            from = at + separator.length();
        }
        fields.addElement(text.substring(from));
        return fields;
    }
}
