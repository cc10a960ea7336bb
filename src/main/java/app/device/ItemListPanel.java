/*
 * A panel for editing a list of names. The user types a name and presses Add to append it, or
 * selects rows and presses Remove. getItems returns whatever rows the list holds.
 */
package app.device;

import java.util.List;

/** A titled list of names with a field to type one in, and Add and Remove buttons. */
public class ItemListPanel extends FieldGroup implements CellEventListener
{
    private final StringTextCell itemField;
    private final AclManager itemList = new AclManager();
    private final LabeledButton addButton = new LabeledButton("Add");
    private final LabeledButton removeButton = new LabeledButton("Remove");

    public ItemListPanel(AppContext context, String label, String title)
    {
        setTitle(title);
        itemField = new StringTextCell(label + ":", 12);
        add(itemField);
        add(itemList);
        FieldGroup buttons = new FieldGroup(false);
        buttons.add(addButton);
        buttons.add(removeButton);
        add(buttons);
        // The panel listens to both buttons itself and tells them apart by identity in
        // onCellAdded.
        addButton.setCellListener(this);
        removeButton.setCellListener(this);
    }

    /** Shows the items as loaded. */
    public void setItems(List items)
    {
        itemList.setRows(items);
    }

    /** Shows the items as added by the user. */
    public void loadItems(List items)
    {
        // The list is cleared before adding, so repeated calls replace the items rather than pile
        // them up.
        itemList.clearAll();
        itemList.addItems(items);
    }

    public List getItems()
    {
        return itemList.getAllRows();
    }

    public void onCellAdded(BaseComponent2 c)
    {
        // Blank or whitespace-only input is ignored. Otherwise the trimmed text is added and the
        // field cleared, so "  eth1 " adds "eth1".
        if (c == addButton && itemField.getText2().trim().length() > 0) {
            itemList.addEntry(itemField.getText2().trim());
            itemField.setValue("");
        } else if (c == removeButton) {
            itemList.removeSelected();
        }
    }

    public void onCellRemoved(BaseComponent2 c)
    {
    }

    public void onCellUpdated(BaseComponent2 c)
    {
    }
}
