package app.device;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * LabelCell adds the ability to add a label in the first column of the cell.
 */
public class LabelCell
        extends BaseCell
        implements WDTaskTableCell
{

    // Default cell layout constraints
    private static final CellConstraints DEFAULT_CONSTRAINTS =
            new CellConstraints(17, 2, 0);

    // Field/group label (may be null)
    private String title;

    // Text to include in the cell
    private String initialText;

    // Label on the left of the cell
    protected JLabel label;

    // Second JLabel for a two-part label
    protected JLabel secondLabel;

    // Edited cell text
    protected String editedValue;

    // Visible state of the label
    private boolean visible = true;

    // True if this cell may not be empty
    private boolean required;

    // True if the cell may track value changes
    protected boolean trackChanges = false;

    // Value of the cell when last committed
    protected String committedValue;

    // Container that added this cell
    private CellContainer owner = null;

    /**
     * With no title, build creates no second label and layoutInto adds only the main label.
     */
    public LabelCell(String text)
    {
        this(null, text);
    }

    public LabelCell(String labelTitle, String text)
    {

        initialText = text;
        title = labelTitle;

        // Both values start equal, so isChanged reports false until an edit or updateValue changes
        // editedValue.
        committedValue = initialText;
        editedValue = committedValue;

    }

    /**
     * Create the label component within the cell.
     */
    void build()
    {

        // Use the default constraints
        constraints = new CellConstraints(DEFAULT_CONSTRAINTS);

        // Create the label
        label = new JLabel(committedValue);

        // Create a second label if a title was added
        if ((title != null) && (!title.equals(""))) {
            // The title goes on its own label, which layoutInto places before the main label.
            secondLabel = new JLabel(title);
            label.setForeground(Color.black);
        }
        else {
            // Reset on every build so a cell built without a title never keeps an earlier second
            // label.
            secondLabel = null;
        }

        // Update edit status
        updateEditStatus();

        // Set the visible state
        label.setVisible(visible);
        if (secondLabel != null)
        {
            secondLabel.setVisible(visible);
        }

        // Cells should use the preferred size of their contents
        label.setMinimumSize(label.getPreferredSize());

    }

    /**
     * Change the displayed text.  This method will update the edited text but
     * will not mark the cell as edited.  This method is safe to call from any
     * thread.
     *
     * @param text The new cell text.
     */
    public void setTextSafely(String text)
    {

        // Swing components must only be touched on the event dispatch thread. From any other
        // thread the change is queued, so the text is not yet updated when this method returns.
        if (SwingUtilities.isEventDispatchThread())
        {
            setDisplayText(text);
        }
        else
        {
            SwingUtilities.invokeLater(new SetTextTask(this, text));
        }

    }

    /**
     * Set the label text for this cell.  Make sure this method is called
     * on the event dispatch thread.
     *
     * @param text The new text.
     */
    public void setDisplayText(String text)
    {

        // The values are stored even before build, so a later build shows this text through
        // committedValue.
        committedValue = text;
        editedValue = committedValue;

        // Before build there is no component to update; build picks up the stored text.
        if (label == null)
        {
            return;
        }

        // Get the current size of the label
        Dimension oldSize = label.getSize();

        // Set the new text and size
        label.setText(text);
        Dimension newSize = label.getPreferredSize();
        label.setMinimumSize(newSize);

        // Notify the parent that the cell size has changed
        if (((newSize.width > oldSize.width) || (newSize.height > oldSize.height))
                && (parentPanel != null))
        {
            // Only growth is reported to the parent. Shorter text gets a smaller minimum size, but
            // the parent is not told.
            parentPanel.relayout();
        }

    }

    /**
     * Return the Swing component associated with this cell, if any.
     *
     * @return The Swing component for this cell.
     */
    JComponent getComponent()
    {
        // The component is built lazily on first request.
        if (label == null)
        {
            build();
        }
        return label;
    }

    /**
     * Change the visible state of the cell.  This method is safe to call
     * from any thread.
     *
     * @param visible true to make the cell visible, false to hide it.
     */
    public void setVisibleSafely(boolean visible)
    {

        if (SwingUtilities.isEventDispatchThread())
        {
            setComponentVisible(visible);
        }
        else
        {
            // Same thread rule as setTextSafely: the change is applied later on the event dispatch
            // thread.
            SwingUtilities.invokeLater(new SetVisibleTask(this, visible));
        }

    }

    /**
     * Change the visible state of the cell.
     *
     * @param visible true to make the cell visible, false to hide it.
     */
    public void setComponentVisible(boolean visible)
    {

        // Before build only the flag is kept; build applies it to the main label.
        if (label == null)
        {
            this.visible = visible;
            return;
        }

        label.setVisible(visible);

        if (secondLabel != null)
        {
            secondLabel.setVisible(visible);
        }

        if (parentPanel != null)
        {
            parentPanel.relayout();
        }

    }

    /**
     * True if this cell is visible.
     *
     * @return true if the cell is visible, false if it is hidden.
     */
    public boolean isVisible()
    {
        // Before build the stored flag is the only visible state; after it the base class answers.
        if (label == null)
        {
            return visible;
        }
        else
        {
            return super.isVisible();
        }
    }

    /**
     * Add this cell to a FieldGroup.
     *
     * @param panel The FieldGroup to which this cell should be added.
     */
    void layoutInto(FieldGroup panel)
    {

        // Building here lets a cell be laid out without getComponent having been called first.
        if (label == null)
        {
            build();
        }

        if (secondLabel == null)
        {
            panel.addComponent(label, constraints.anchor, constraints.fill, constraints.padding);
        }
        else
        {
            // The title label always uses the default constraints. The main label then keeps only
            // the cell's vertical and padding values.
            panel.addComponent(secondLabel, 17, 2, 0);
            panel.addComponent(label, 17, constraints.fill, constraints.padding);
        }

    }

    /**
     * Add this cell and all its components to a panel.
     *
     * @param panel The panel receiving the components.
     */
    void addTo(FieldGroup panel)
    {
        // Call this after build or layoutInto, because label is registered as it stands.
        if (secondLabel != null)
        {
            panel.registerComponent(secondLabel);
        }
        panel.registerComponent(label);
    }

    /**
     * Test if the value of this cell has changed.
     * Returns false if change tracking has not been enabled.
     *
     * @return true if the cell value has been changed.
     */
    public boolean isChanged()
    {
        boolean result = false;

        if (trackChanges)
        {
            // Two nulls count as unchanged, and a null paired with non-null text counts as
            // changed. Without change tracking the answer is always false.
            if (committedValue != null)
            {
                result = !committedValue.equals(editedValue);
            }
            else if (editedValue != null)
            {
                // Committed value is null, edited value is not, so must have changed
                result = !editedValue.equals(committedValue);
            }
        }
        return result;
    }

    /**
     * Return the committed value if change tracking is enabled.
     *
     * @return The committed cell value, or null if changes are not tracked.
     */
    protected Object getChangedValue()
    {
        if (trackChanges)
        {
            // This is the committed value, not the edited one; callers wanting the pending edit
            // use getEditedValue.
            return committedValue;
        }
        else
        {
            return null;
        }
    }

    /**
     * Commit edited value of the cell, once its sequence listeners have saved it.
     */
    public void commit()
        throws Exception
    {
        super.commit();
        committedValue = editedValue;
    }

    /**
     * Called when the cell value changes.
     * <p/>
     * The default implementation does nothing.
     *
     * @param value The new cell value.
     */
    public void onChange(Object value)
    {
    }

    /**
     * Called when the user presses the ENTER key.
     * <p/>
     * The default implementation does nothing.
     */
    public void onEnter()
    {
    }

    /**
     * Create a cell editor.
     *
     * @param owner Component for which the editor is needed.
     * @return A cell editor for this cell, always null here.
     */
    public DefaultCellEditor createEditor(BaseComponent2 owner)
    {
        // A label cell supplies no editor of its own.
        return null;
    }

    /**
     * @return true if this cell is editable.
     */
    public boolean isEditable()
    {
        // Enabling change tracking makes the cell editable whatever the base class reports.
        if (trackChanges)
        {
            return true;
        }
        else
        {
            return super.isEditable();
        }
    }

    /**
     * Set the error flag in the cell.
     *
     * @param error   true if the cell in an error state.
     * @param message Error message to display to the user.
     */
    public void setError(boolean error, String message)
    {
        // Before build only the message is kept, or cleared when error is false.
        if (label == null)
        {
            if (error)
            {
                errorMessage = message;
            }
            else
            {
                errorMessage = null;
            }
        }
        else
        {
            super.setError(error, message);
        }
    }

    /**
     * Set the editable state of the cell.
     *
     * @param editable true if the cell is editable.
     */
    public void setEditableState(boolean editable)
    {
        if (label == null)
        {
            // Before build only the flag is set; the base class call is left until a component
            // exists.
            setEditableFlag(editable);
        }
        else
        {
            super.setEditableState(editable);
        }
    }

    //------ WDTaskTableCell interface ------//

    /**
     * Create a component for use by the WDTaskTable cell renderer.
     *
     * @param component The component to use for the renderer.  May be null if this
     *                  method should create a new component.
     * @return Swing component that renders the cell contents.
     */
    public JComponent createComponent(Object component)
    {

        // Get the renderer component
        JLabel labelRenderer = null;
        // A new renderer is made opaque so its background colour is painted. A reused component
        // must be a JLabel or the cast fails.
        if (component == null)
        {
            labelRenderer = new JLabel();
            labelRenderer.setOpaque(true);
        }
        else
        {
            labelRenderer = (JLabel) component;
        }

        // The renderer shows the edited value, so uncommitted edits are visible in the table.
        labelRenderer.setText(editedValue);
        return labelRenderer;

    }

    /**
     * Create the editing component for this cell.
     *
     * @param owner         WDTaskTableCell for which the editor component is needed.
     * @param td            ActionListener the component should send action events to.
     * @param resetListener FocusListener for the editor component.
     * @return Swing component for editing the cell, always null here.
     */
    public JComponent createEditorComponent(WDTaskTableCell owner, ActionListener td, FocusListener resetListener)
    {
        return null;
    }

    /**
     * Get the value from the cell editor.
     *
     * @param component The JComponent created to edit this cell.
     * @return The new value for the cell, always null here.
     */
    public Object readComponent(JComponent component)
    {
        return null;
    }

    /**
     * Get the new edited value for this cell.
     *
     * @return The edited value for this cell
     */
    public Object getEditedValue()
    {
        return editedValue;
    }

    /**
     * Return the saved cell value for this cell.
     *
     * @return The saved value for this cell.
     */
    public Object getCommittedValue()
    {
        return committedValue;
    }

    /**
     * Set the new edited value for this cell.
     *
     * @param value New value for the cell
     */
    public void setEditedValue(Object value)
    {
        // Non-null values are stored through toString, so a Long 5 becomes "5". An edit is
        // tracked, so the cell counts as changed until committed.
        editedValue = (value == null) ? null : value.toString();
        markDirty();
        refreshValue();
        fireValueChanged();
    }

    /**
     * Check the cell value for errors.
     *
     * @param owner CellValidator for this cell.
     * @return true if no validator is given or the value is accepted.
     */
    public boolean validateValue(CellValidator owner)
    {
        // A missing validator accepts every value, including null.
        if (owner == null)
        {
            return true;
        }
        else
        {
            return(owner.isValid(editedValue));
        }

    }

    /**
     * Find the cell assigned to a column.
     *
     * @param column Column name.
     * @return Always null here.
     */
    public WDTaskTableCell findCell(String column)
    {
        return null;
    }

    /**
     * Test if an object can be used as a cell in this row.
     *
     * @param table WDTaskTable where the row is added.
     * @param column Index of the column containing this cell.
     * @param cell Cell definition object.
     * @return Always true here.
     */
    public boolean acceptsCell(WDTaskTable table, int column, WDTaskTableCell cell)
    {
        return true;
    }

    /**
     * Set the flag indicating whether this cell is required.
     *
     * @param required If true, the cell may not be empty.
     */
    public void setRequired(boolean required)
    {
        this.required = required;
    }

    /**
     * Return true if this cell is required, false if not
     *
     * @return true if the cell is required, false otherwise
     */
    public boolean isRequired()
    {
        return required;
    }

    /**
     * Enable change tracking for this cell.
     */
    public void markDirty()
    {
        // Tracking is only ever switched on here; no method shown switches it off.
        trackChanges = true;
    }

    /**
     * Set the container that added this cell.
     *
     * @param owner The container that added this cell.
     */
    public void setOwner(CellContainer owner)
    {
        this.owner = owner;
    }

    /**
     * Return the container that added this cell.
     *
     * @return The container of this cell.
     */
    public CellContainer getOwner()
    {
        return owner;
    }

    /**
     * Set the text value from the cell editor.
     *
     * @param obj The new text value.
     */
    public void updateValue(Object obj)
    {

        // Check for changed value
        String value = (obj == null) ? null : obj.toString();
        boolean changed = false;
        if (value != null)
        {
            // An unchanged value returns without refreshing or notifying anyone.
            changed = !value.equals(editedValue);
        }
        else if (editedValue != null)
        {
            changed = true;
        }
        if (!changed)
        {
            return;
        }

        // Save the value
        editedValue = value;

        // Get the editable parent
        CellContainer parent = getOwner();
        // The edited value is already saved at this point. Without an owner or editable parent,
        // only the notification is skipped.
        if (parent == null)
        {
            return;
        }
        EditableCell editParent = parent.getEditableCell();
        if (editParent == null)
        {
            return;
        }

        // Notify the table of the new value
        refreshValue();
        // The display is refreshed before the parent hears of the change, so the parent sees the
        // new value.
        editParent.valueUpdated();

    }

}
