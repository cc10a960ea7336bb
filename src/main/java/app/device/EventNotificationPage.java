/*
 * Shows the stored event notifications in a two-column table with Create, Modify and Delete
 * buttons, and reads and writes them through the ClusterFactory property store. loadSettings
 * parses the stored text into SyslogNotificationEntry rows when the group loads. The buttons open
 * a SyslogNotificationEditor on the table or remove the selected row. saveChanges writes every row
 * back as one property and saves it. items and join convert the comma-separated facility and
 * mnemonic lists in each direction.
 */
package app.device;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Administration > Event Notification: the system message notifications (who is mailed which
 * messages), created, modified and deleted in SyslogNotificationEditor. They are kept in the
 * program's preferences file under "EventNotifications", one notification a line:
 * name, recipient, severity, facilities and mnemonics (each with Included/Excluded), tab separated.
 */
public class EventNotificationPage extends BasePage implements PageEventListener
{
    static final String KEY = "EventNotifications";

    AclTarget notifications;
    private LabeledButton createButton;
    private LabeledButton modifyButton;
    private LabeledButton deleteButton;

    public EventNotificationPage(AppContext context)
    {
        super(context);
    }

    protected void buildComponents()
    {
        setTitle("Event Notification");
        setHelpId("slognot");
        setButtonFlags(OK | APPLY | CANCEL | HELP);
        notifications = new AclTarget(new String[] { "Notification Name", "Recipient E-mail Address" });
        notifications.setVisibleRows(6);
        notifications.addCellListener(this);
        FieldGroup list = new FieldGroup();
        list.add(notifications);
        FieldGroup buttons = new FieldGroup(false);
        createButton = new LabeledButton("Create");
        modifyButton = new LabeledButton("Modify");
        deleteButton = new LabeledButton("Delete");
        buttons.add(createButton);
        buttons.add(modifyButton);
        buttons.add(deleteButton);
        createButton.setCellListener(this);
        modifyButton.setCellListener(this);
        deleteButton.setCellListener(this);
        list.add(buttons);
        addComponent(list);
        // The page listens to the group, so the group's onLoad calls loadSettings and its commit
        // calls saveChanges.
        list.addPageListener(this);
    }

    /** Create, Modify (or a double click on a row) and Delete. */
    public void onCellAdded(BaseComponent2 c)
    {
        if (c == createButton) {
            openPage(new SyslogNotificationEditor(context, notifications, 0));
        } else if ((c == modifyButton || c == notifications) && !notifications.isSelectionEmpty()) {
            // Modify and a double click, which arrives as an event from the table itself, open the
            // editor only when a row is selected.
            openPage(new SyslogNotificationEditor(context, notifications, 1));
        } else if (c == deleteButton) {
            notifications.removeSelected();
        }
    }

    public void loadSettings(BaseComponent2 c)
    {
        List rows = new ArrayList();
        // An empty property splits into one empty line, which has a single field and is skipped,
        // so no stored notifications gives an empty table.
        String[] lines = ClusterFactory.getInstance().getProperty(KEY, "").split("\n");
        for (int i = 0; i < lines.length; i++) {
            // The -1 limit keeps trailing empty fields: "n1\tx\t3\tIncluded\t\tExcluded\t" yields
            // 7 fields, the last one empty. A line with any other count is dropped. The severity
            // field must parse as an integer, or NumberFormatException ends the load.
            String[] f = lines[i].split("\t", -1);
            if (f.length == 7) {
                SyslogNotificationEntry entry = new SyslogNotificationEntry();
                SyslogNotification n = entry.getEntry();
                n.setName(f[0]);
                n.setEmail(f[1]);
                n.setSeverity(Integer.parseInt(f[2]));
                // f[3] and f[5] hold the flags; any text other than exactly "Included" reads as
                // excluded.
                n.setFacilities(items(f[4]), f[3].equals("Included"));
                n.setMnemonics(items(f[6]), f[5].equals("Included"));
                rows.add(entry);
            }
        }
        notifications.setRows(rows);
    }

    private static List items(String text)
    {
        // An empty field gives an empty list, where split would return one empty item; the copy
        // into ArrayList makes the list resizable.
        return text.length() == 0 ? new ArrayList() : new ArrayList(Arrays.asList(text.split(",")));
    }

    public boolean saveChanges(BaseComponent2 c)
    {
        StringBuffer text = new StringBuffer();
        for (Iterator i = notifications.getAllRows().iterator(); i.hasNext();) {
            SyslogNotification n = ((SyslogNotificationEntry)i.next()).getEntry();
            // A newline goes only between rows, so the text splits back into the same lines in
            // loadSettings.
            text.append(text.length() > 0 ? "\n" : "").append(n.getName()).append('\t').append(n.getEmail()).append('\t')
                .append(n.getSeverity()).append('\t').append(n.isFacilityIncluded() ? "Included" : "Excluded").append('\t')
                .append(join(n.getFacilities())).append('\t').append(n.isMnemonicIncluded() ? "Included" : "Excluded").append('\t')
                .append(join(n.getMnemonics()));
        }
        // The property is updated before saving, so when the save fails the value still holds for
        // the session and the method still returns true.
        ClusterFactory.getInstance().put(KEY, text.toString());
        try {
            ClusterFactory.getInstance().save();
        } catch (java.io.IOException e) {
            showWarning("The notifications are kept for this session only - " + e.getMessage());
        }
        return true;
    }

    private static String join(List items)
    {
        StringBuffer b = new StringBuffer();
        for (Iterator i = items.iterator(); i.hasNext();) {
            // A comma goes only between items: [a, b] becomes "a,b", and an empty list becomes "".
            b.append(b.length() > 0 ? "," : "").append(i.next());
        }
        return b.toString();
    }
}
