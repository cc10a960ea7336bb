package app.device;

import java.awt.Component;
import java.awt.GridBagConstraints;

import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Base of the text cells: a labelled text field whose document may be limited to allowed
 * characters. The subclass keeps the value and checks the text in validate().
 */
public abstract class TextEditorHolder extends EditableCell implements WDTaskTableCell, DocumentListener, PageEditorFactory
{
    protected JTextField textField;
    protected AbstractDocument document;
    protected boolean emptyValueOk;
    private JLabel label;
    private String allowedChars;
    private String invalidChars;
    private String firstChars;
    private RowValues row;
    private boolean editing;

    public TextEditorHolder(String name, int columns, String text)
    {
        textField = new JTextField(text, columns);
        textField.getDocument().addDocumentListener(this);
        setLabel(name);
    }

    public abstract boolean validate();

    /** Makes the typed text the committed value. */
    public abstract void commitText();

    /** The typed text is committed before the listeners save the cell. */
    public boolean commitEdit()
    {
        commitText();
        return super.commitEdit();
    }

    protected abstract void updateTextField();

    /** The edited value, in the subclass's own type. */
    protected abstract Object getEditValue();

    public Object getEditedValue()
    {
        return getEditValue();
    }

    protected String checkInput()
    {
        return validate() ? null : errorMessage;
    }

    boolean acceptsEmpty()
    {
        return emptyValueOk;
    }

    /** A cell given no text holds empty text (the wizards' tables read "" as not specified). */
    static String copyText(String text)
    {
        return (text == null) ? "" : new String(text);
    }

    /** A label already shown takes the new text in place. */
    public void setLabel(String name)
    {
        if (label != null && name != null && !name.equals("")) {
            label.setText(name);
            return;
        }
        label = (name == null || name.equals("")) ? null : new JLabel(name);
    }

    public void setText(String text)
    {
        textField.setText(text);
    }

    public String getText2()
    {
        return textField.getText();
    }

    public String getText()
    {
        return getText2();
    }

    public boolean isEmpty()
    {
        return getText2() == null || getText2().trim().equals("");
    }

    /** The program set the value (setValue): it is shown, and the edit listeners hear of it. */
    protected void updateDisplay(Object value)
    {
        updateTextField();
        fireValueEdited();
    }

    protected void onValueChanged()
    {
        fireCellUpdated();
    }

    void setEditableField(boolean editable)
    {
        this.editable = editable;
    }

    public void setEditing(boolean editing)
    {
        this.editing = editing;
    }

    public boolean isEditing()
    {
        return editing;
    }

    public void setAllowedChars(String chars)
    {
        allowedChars = chars;
        installDocument();
    }

    public void setAcceptedChars(String chars)
    {
        setAllowedChars(chars);
    }

    public void setValidChars(String chars)
    {
        setAllowedChars(chars);
    }

    public void setInvalidChars(String chars)
    {
        invalidChars = chars;
        installDocument();
    }

    /** setInvalidChars, in the form the host name, description and view name fields call it. */
    public void applyValue(String chars)
    {
        setInvalidChars(chars);
    }

    /** Characters allowed in the first position. */
    public void setFirstChars(String chars)
    {
        firstChars = chars;
        installDocument();
    }

    public void setLeadingChars(String chars)
    {
        setFirstChars(chars);
    }

    private void installDocument()
    {
        String text = textField.getText();
        textField.getDocument().removeDocumentListener(this);
        document = createDocument();
        textField.setDocument(document);
        textField.setText(text);
        document.addDocumentListener(this);
    }

    /**
     * An editor for a table column, taking the characters this cell takes; its value is of this cell's type (readComponent).
     * Typed text is checked as this cell checks its own (empty text is a table's "not given"); an edit refused shows
     * this cell's error on the editor, as on the cell, and does not end.
     */
    public DefaultCellEditor getEditor(BaseComponent2 parent)
    {
        final JTextField field = new JTextField();
        field.setDocument(createDocument());
        return new DefaultCellEditor(field) {
            public Object getCellEditorValue()
            {
                return readComponent(field);
            }

            public Component getTableCellEditorComponent(JTable table, Object value, boolean selected, int row, int column)
            {
                setError(false, null);
                showError();
                return super.getTableCellEditorComponent(table, value, selected, row, column);
            }

            public boolean stopCellEditing()
            {
                setText(field.getText());
                checkValue();
                if (field.getText().length() == 0) {
                    setError(false, null);
                }
                showError();
                return !hasError() && super.stopCellEditing();
            }

            private void showError()
            {
                field.setBorder(textField.getBorder());
                field.setToolTipText(getErrorMessage());
            }
        };
    }

    /** A document that refuses the characters this cell does not allow. */
    AbstractDocument createDocument()
    {
        final String allowed = allowedChars;
        final String invalid = invalidChars;
        final String first = firstChars;
        return new PlainDocument() {
            public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
            {
                if (str == null) {
                    return;
                }
                for (int i = 0; i < str.length(); i++) {
                    char c = str.charAt(i);
                    String ok = (offs + i == 0 && first != null) ? first : allowed;
                    if ((ok != null && ok.indexOf(c) < 0) || (invalid != null && invalid.indexOf(c) >= 0)) {
                        return;
                    }
                }
                super.insertString(offs, str, a);
            }
        };
    }

    JComponent getComponent()
    {
        return textField;
    }

    void layoutIn(FieldGroup group)
    {
        if (label != null) {
            group.addComponent(label, GridBagConstraints.WEST, GridBagConstraints.NONE, 0);
        }
        group.addComponent(textField, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0);
    }

    void addTo(FieldGroup group)
    {
        if (label != null) {
            group.registerComponent(label);
        }
        group.registerComponent(textField);
    }

    /** The label is shown and hidden with the field. */
    public void applyVisible(boolean on)
    {
        if (label != null) {
            label.setVisible(on);
        }
        super.applyVisible(on);
    }

    public void handleEvent(Object event)
    {
        updateTextField();
    }

    public RowValues getRow()
    {
        return row;
    }

    public void setRow(RowValues row)
    {
        this.row = row;
    }

    /** The user typed: the text becomes the cell's committed value (getOriginalValue), and the cell is edited. */
    public void insertUpdate(DocumentEvent e)
    {
        commitText();
        valueUpdated();
    }

    public void removeUpdate(DocumentEvent e)
    {
        commitText();
        valueUpdated();
    }

    public void changedUpdate(DocumentEvent e)
    {
        commitText();
        valueUpdated();
    }
}
