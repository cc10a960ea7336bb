/*
 * Keeps the state shared by the task table cell editors: the edited row and column, the value an
 * editor last stored, and the registered CellEditorListeners. Subclasses record the location and
 * value with the protected setters, then call fireEditingStopped. Every event names this editor as
 * its source. Any cell and any event are accepted for editing and for selection.
 */
package app.device;

import java.util.EventObject;

import javax.swing.CellEditor;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;

/** Base of the task table editors: the edited location, the edited value and the listeners. */
public abstract class CellEditorSupport implements CellEditor
{
    protected EventListenerList listenerList = new EventListenerList();
    private Object editedValue;
    /**
     * A row and column of -1 mean that no cell has been recorded yet.
     */
    private int editRow = -1;
    private int editColumn = -1;

    protected void setEditLocation(int row, int column)
    {
        editRow = row;
        editColumn = column;
    }

    public int getEditRow()
    {
        return editRow;
    }

    public int getEditColumn()
    {
        return editColumn;
    }

    protected void setEditedValue(Object value)
    {
        editedValue = value;
    }

    public Object getCellEditorValue()
    {
        return editedValue;
    }

    public boolean isCellEditable(EventObject e)
    {
        return true;
    }

    public boolean shouldSelectCell(EventObject e)
    {
        return true;
    }

    public void cancelCellEditing()
    {
        Object[] l = listenerList.getListenerList();
        // EventListenerList holds class and listener in pairs, so the loop steps by two from the
        // last pair and the most recently added listener hears first; cancelling leaves the stored
        // value as it was.
        for (int i = l.length - 2; i >= 0; i -= 2) {
            ((CellEditorListener) l[i + 1]).editingCanceled(new ChangeEvent(this));
        }
    }

    protected void fireEditingStopped()
    {
        Object[] l = listenerList.getListenerList();
        for (int i = l.length - 2; i >= 0; i -= 2) {
            ((CellEditorListener) l[i + 1]).editingStopped(new ChangeEvent(this));
        }
    }

    public void addCellEditorListener(CellEditorListener l)
    {
        listenerList.add(CellEditorListener.class, l);
    }

    public void removeCellEditorListener(CellEditorListener l)
    {
        listenerList.remove(CellEditorListener.class, l);
    }
}
