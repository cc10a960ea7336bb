package app.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/** Ends the edit of one table cell when its editor fires an action or loses the focus. */
class EditorHandler implements ActionListener, FocusListener
{
    private final CellEditorSupport editor;
    private final int row;
    private final int column;

    EditorHandler(CellEditorSupport editor, int row, int column)
    {
        this.editor = editor;
        this.row = row;
        this.column = column;
    }

    public void actionPerformed(ActionEvent e)
    {
        stop();
    }

    public void focusGained(FocusEvent e)
    {
    }

    /** A focus move within the same window (not a temporary one) ends the edit. */
    public void focusLost(FocusEvent e)
    {
        if (!e.isTemporary()) {
            stop();
        }
    }

    /** Only the edit this handler was made for is stopped. */
    private void stop()
    {
        if (editor.getEditRow() == row && editor.getEditColumn() == column) {
            editor.stopCellEditing();
        }
    }
}
