package app.device;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Listens to the text field of a table cell editor: the column's cell checks each new text, and
 * the edited cell shows the result.
 */
public class CellDocumentListener implements DocumentListener
{
    private final TextEditorHolder owner;
    private WDTaskTableCell cell;
    private JTextField field;

    public CellDocumentListener(TextEditorHolder owner)
    {
        this.owner = owner;
    }

    public void setCell(WDTaskTableCell cell)
    {
        this.cell = cell;
    }

    public void setField(JTextField field)
    {
        this.field = field;
    }

    public void insertUpdate(DocumentEvent e)
    {
        textChanged();
    }

    public void removeUpdate(DocumentEvent e)
    {
        textChanged();
    }

    public void changedUpdate(DocumentEvent e)
    {
        textChanged();
    }

    private void textChanged()
    {
        if (field == null) {
            return;
        }
        // The editor may share the owner's document: then the owner has the text already.
        if (!field.getText().equals(owner.getText2())) {
            owner.setText(field.getText());
        }
        owner.checkValue();
        if (cell != null && cell != owner) {
            cell.setError(owner.hasError(), owner.getErrorMessage());
        }
    }
}
