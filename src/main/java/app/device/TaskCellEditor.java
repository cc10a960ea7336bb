package app.device;

import java.awt.Component;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Edits task table cells of several types. The editor component comes from a fixed prototype cell
 * when one was given, otherwise from the edited cell itself. Each editor is cached by the
 * producing cell's class so stopCellEditing can read it back.
 */
public class TaskCellEditor extends CellEditorSupport implements TableCellEditor
{
    // Handles editing of cells of several different types.

    // --- Instance fields ---
    private Map editors = null;
    private WDTaskTableCell cellPrototype = null;
    private WDTaskTableCell activeCell;
    private WDTaskTableCell editingCell;
    private JLabel fallbackLabel = null;

    // --- Construction ---
    public TaskCellEditor()
    {
        this.editors = new Hashtable();
    }

    public TaskCellEditor(WDTaskTableCell cellPrototype)
    {
        this();

        this.cellPrototype = cellPrototype;
    }

    // --- TableCellEditor methods ---
    public Component getTableCellEditorComponent(JTable table, Object value,
        boolean isSelected, int row, int column)
    {
        // Use the specified cell as the editing cell.
        this.editingCell = (WDTaskTableCell)value;

        // Tell the owning table which cell is being edited.
        if(this.editingCell != null)
        {
            RowValues dr = this.editingCell.getRow();

            if(dr != null)
            {
                WDTaskTable dt = dr.getTable();

                if(dt != null)
                {
                    // The owning table learns which cell is focused before any editor is built,
                    // and even when the row or table link is missing further up.
                    dt.setFocusedCell((EditableCell)this.editingCell);
                }
            }
        }

        // Without a cell, show an empty label.
        if(this.editingCell == null)
        {
            // A null value gets one shared label, created on first use. It is opaque so it paints
            // the table background.
            if(this.fallbackLabel == null)
            {
                this.fallbackLabel = new JLabel();
                this.fallbackLabel.setOpaque(true);
            }

            // No cell produced an editor for this edit.
            this.activeCell = null;

            return(this.fallbackLabel);
        }

        // Remember the edited row and column.
        setEditLocation(row, column);

        // The handler listens for actions and focus changes on the editor.
        EditorHandler handler = new EditorHandler(this, row, column);

        // Create the editor component for the cell type.
        if(this.cellPrototype != null)
        {
            // Create the specific type of editor for the prototype.
            Component editor = this.cellPrototype.createEditorComponent(
                this.editingCell, handler, handler);

            // If the cellPrototype is not enabled, disable this editor.
            editor.setEnabled(this.cellPrototype.isEditable());

            // The editor stays enabled only when both the prototype and the edited cell are
            // editable.
            if(editor.isEnabled())
                editor.setEnabled(this.editingCell.isEditable());

            // Remember which cell produced the editor.
            this.activeCell = this.cellPrototype;

            // Cache the editor component for later use, keyed by cell class.
            this.editors.put(this.cellPrototype.getClass(), editor);

            return(editor);
        }
        else
        {
            WDTaskTableCell tc = this.editingCell;

            // Remember which cell produced the editor.
            this.activeCell = tc;

            // Create the specific type of editor for the cell.
            Component editor = tc.createEditorComponent(this.editingCell,
                handler, handler);

            // Cache the editor component for later use, keyed by cell class.
            this.editors.put(tc.getClass(), editor);

            editor.setEnabled(this.editingCell.isEditable());

            return(editor);
        }
    }

    /**
     * Reads the value from the editor cached for activeCell's class. This relies on
     * getTableCellEditorComponent having run first. It always returns true, so a failed check
     * flags the cell instead of keeping the edit open.
     */
    public boolean stopCellEditing()
    {
        // An edit that started on an empty cell has no editor to read.
        if(this.activeCell == null)
        {
            super.setEditedValue(null);
            super.fireEditingStopped();

            return(true);
        }

        // Find the editor that corresponds to the activeCell's class.
        JComponent editor = (JComponent)this.editors.get(
            this.activeCell.getClass());
        // Read the new value from the editor component.
        Object newValue = activeCell.readComponent(editor);

        Object[] listeners = super.listenerList.getListenerList();

        // The listener array holds class and listener pairs, so a length of 0 means nobody is
        // listening. Without a prototype or a listener, no check runs.
        if(this.cellPrototype != null && 0 != listeners.length)
        {
            // Hand the value to the prototype cell.
            this.cellPrototype.setCommittedValue(newValue);

            // Get the prototype cell edit state.
            EditableCell ec = (EditableCell)this.cellPrototype;

            ec.checkValue();

            // The error moves to the edited cell and the prototype is cleared, so the next row
            // starts without an error.
            if(ec.hasError())
            {
                // Flag the edited cell and clear the prototype's error.
                ((EditableCell)this.editingCell).setError(true, "");
                ec.setError(false, null);
            }
            else
            {
                // Clear the error on both cells.
                ((EditableCell)this.editingCell).setError(false, null);
                ec.setError(false, null);
            }
        }

        // The value is stored and listeners are told only after the error flags are set.
        super.setEditedValue(newValue);
        super.fireEditingStopped();

        return(true);
    }
}
