/*
 * Adapts one SyslogNotification to a two-column table row: index 0 reads and writes the name, any
 * other index the recipient. A row counts as empty when its name is empty, and a clone gets its
 * own notification with every field copied.
 */
package app.device;

/** A row of the notifications table: the notification it shows, by name and recipient. */
public class SyslogNotificationEntry implements ListAccessor
{
    private SyslogNotification entry = new SyslogNotification();

    public SyslogNotification getEntry()
    {
        return entry;
    }

    /** Column 0 is the name, 1 the recipient. */
    public Object getField(int column)
    {
        return column == 0 ? entry.getName() : entry.getEmail();
    }

    public Object get(int index)
    {
        return getField(index);
    }

    public void set(int index, Object value)
    {
        if (index == 0) {
            entry.setName((String)value);
        } else {
            entry.setEmail((String)value);
        }
    }

    public boolean isEmpty()
    {
        // Only the name decides; a row with a recipient but no name is still empty.
        return entry.getName().length() == 0;
    }

    public Object clone()
    {
        SyslogNotificationEntry copy = new SyslogNotificationEntry();
        copy.entry.setName(entry.getName());
        copy.entry.setEmail(entry.getEmail());
        copy.entry.setSeverity(entry.getSeverity());
        // The setters copy the lists, so the clone's lists are separate from this row's.
        copy.entry.setFacilities(entry.getFacilities(), entry.isFacilityIncluded());
        copy.entry.setMnemonics(entry.getMnemonics(), entry.isMnemonicIncluded());
        return copy;
    }
}
