package app.device;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

/** A text field editor for the cell that owns the field. */
class FieldCellEditor extends DefaultCellEditor
{
    protected final TextEditorHolder cell;

    FieldCellEditor(TextEditorHolder cell, JTextField field)
    {
        super(field);
        this.cell = cell;
    }
}
