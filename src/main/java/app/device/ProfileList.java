package app.device;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * The root of the alarm profiles tree: its children are the profiles (ProfileActions); its popup
 * creates one. It tells the profiles removed, added and modified since the load.
 */
class ProfileList extends TaskNode
{
    private final AlarmProfilesPanel owner;

    ProfileList(AlarmProfilesPanel owner, String title)
    {
        super(title);
        this.owner = owner;
        addAction(0, true, "Create Profile");
    }

    /** Create Profile: a new profile, named as the user answers, with a row per fault type. */
    void perform(int slot, TaskModel model)
    {
        Object name = slot == 0 ? JOptionPane.showInputDialog(TaskModel.getTable(model), "Profile Name:", "Create Profile",
            JOptionPane.PLAIN_MESSAGE) : null;
        if (name != null && name.toString().trim().length() > 0) {
            AlarmProfilesPanel.addSimpleRowTo(owner, model, this, name.toString().trim());
        }
    }

    /** The loaded names no profile has any more. */
    Vector getChanged(Vector loadedNames)
    {
        Vector removed = new Vector();
        for (Iterator i = loadedNames.iterator(); i.hasNext();) {
            Object name = i.next();
            if (find(name.toString()) == null) {
                removed.addElement(name);
            }
        }
        return removed;
    }

    /** The profiles made since the load, as their settings. */
    Vector getAdded()
    {
        Vector added = new Vector();
        for (Iterator i = getChildren().iterator(); i.hasNext();) {
            ProfileActions p = (ProfileActions)i.next();
            if (!isLoaded(p)) {
                added.addElement(new PortStatusInfo(owner, p));
            }
        }
        return added;
    }

    /** The loaded profiles with a changed cell. */
    Vector getModified()
    {
        Vector modified = new Vector();
        for (Iterator i = getChildren().iterator(); i.hasNext();) {
            ProfileActions p = (ProfileActions)i.next();
            if (isLoaded(p) && isChanged(p)) {
                modified.addElement(p);
            }
        }
        return modified;
    }

    /** Loaded profiles have ProfileRow rows; a profile made in the window has plain rows. */
    private static boolean isLoaded(ProfileActions p)
    {
        List rows = p.getItems();
        return rows.isEmpty() || rows.get(0) instanceof ProfileRow;
    }

    private static boolean isChanged(ProfileActions p)
    {
        for (Iterator i = p.getItems().iterator(); i.hasNext();) {
            CellContainer cells = ((TaskNode)i.next()).getValues();
            for (int c = 1; c <= 4; c++) {
                if (cells.getCell(c).isChanged()) {
                    return true;
                }
            }
        }
        return false;
    }

    private ProfileActions find(String name)
    {
        for (Iterator i = getChildren().iterator(); i.hasNext();) {
            ProfileActions p = (ProfileActions)i.next();
            if (name.equals(String.valueOf(p.getName()))) {
                return p;
            }
        }
        return null;
    }
}
