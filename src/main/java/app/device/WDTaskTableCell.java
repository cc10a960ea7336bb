package app.device;

import java.awt.event.ActionListener;
import java.awt.event.FocusListener;

import javax.swing.JComponent;

/**
 * A cell of a WDTaskTable: it draws itself, builds its editor, and knows the row that holds it.
 */
public interface WDTaskTableCell
{
    /** Renderer component; a component from an earlier call may be passed in for reuse. */
    JComponent createComponent(Object component);

    JComponent createEditorComponent(WDTaskTableCell cell, ActionListener listener, FocusListener focusListener);

    /** The value shown by an editor made by createEditorComponent. */
    Object readComponent(JComponent component);

    Object getDisplayValue();

    Object getValue();

    /** The value as edited, not yet committed. */
    Object getEditedValue();

    /** Sets the value as an edit: the cell counts as changed until committed. */
    void setEditedValue(Object value);

    void setCommittedValue(Object value);

    RowValues getRow();

    void setRow(RowValues row);

    boolean isEditable();

    void setReadOnly(boolean readOnly);

    void setEnabledState(boolean enabled);

    void setRequired(boolean required);

    boolean isChanged();

    boolean hasError();

    void setError(boolean error, String message);
    /** The listener hears of each change of the cell's value. */
    void addChangeListener(ValueChangeListener l);
}
