/*
 * A table and form cell that shows an integer progress value in a JProgressBar and cannot be
 * edited, since its editor methods return null. Values arrive through setValueText or setProgress,
 * which reach applyProgress on the event dispatch thread; applyProgress sets both the current and
 * committed value, so it never makes isChanged true by itself. markDirty sets a pending flag that
 * isChanged and needsSave consult. As a table cell, createComponent reuses a bar handed in by the
 * renderer and shows the committed value.
 */
package app.device;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class ProgressBarCell extends BaseCell
    implements WDTaskTableCell
{
    // UI component
    protected JProgressBar bar;
    /**
     * When set, attachTo places it ahead of the main bar; the constructor leaves it null.
     */
    protected JProgressBar secondaryBar;

    // Set by markDirty().
    protected boolean pendingChange = false;

    // Most recent value from the control.
    protected int value;

    // The committed value.
    protected int committedValue;

    // The default layout constraints.
    private static final CellConstraints DEFAULT_PADDING =
        new CellConstraints(17, 2, 0);


    /**
     * Set by setRow; the table editor and renderer read it through getRow to find the owning
     * table.
     */
    private RowValues row = null;

    private boolean highlighted = false;

    // --- FieldCell Construction
    public ProgressBarCell() {
        super();
        constraints = new CellConstraints(DEFAULT_PADDING);

        bar = new JProgressBar();
        // Preferred height is 15 here, against 10 for bars that createComponent builds for table
        // rows.
        bar.setPreferredSize(new Dimension(100, 15));
        value = 0;
        committedValue = value;
        secondaryBar = null;

        setExpandable(false);
    }

    // Sets value in terms of a string, passes
    // to setProgress.

    public void setValueText(String value)
    {
        try {
            // Text such as "abc" throws NumberFormatException, which is printed, and the progress
            // stays as it was.
            int prog = Integer.parseInt(value);
            setProgress(prog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sets progress value, on the event dispatch thread.
    public void setProgress(int value)
    {
        // Off the event dispatch thread the value is queued through invokeLater inside an
        // IndexRunnable instead of being applied directly.
        if(SwingUtilities.isEventDispatchThread())
            applyProgress(value);
        else
            SwingUtilities.invokeLater(new IndexRunnable(
                this, value));
    }

    public void applyProgress(int value) {
        // The size before the update is kept so that a larger preferred size afterwards can be
        // detected.
        Dimension size1 = bar.getSize();

        this.value = value;
        this.committedValue = this.value;
        bar.setValue(value);

        Dimension size2 = bar.getPreferredSize();

        // Relayout happens only when the bar must grow in width or height and a parent panel
        // exists; a 100x15 bar whose preferred size stays 100x15 causes none.
        if((size2.width > size1.width ||
            size2.height > size1.height) && parentPanel != null)
        {
            parentPanel.relayout();
        }
    }

    // --- FieldCell Methods ---
    JComponent getComponent()
    {
        return(this.bar);
    }

    void attachTo(FieldGroup group)
    {
        // Without a secondary bar the main bar uses this cell's constraints; with one, both are
        // added at anchor 17, the secondary with fill 2 and padding 0, the main bar with this
        // cell's fill and padding.
        if(this.secondaryBar == null)
        {
            group.addComponent(this.bar,
                constraints.anchor,
                constraints.fill, constraints.padding);
        }
        else
        {
            group.addComponent(this.secondaryBar,
                17,
                2, 0);
            group.addComponent(this.bar,
                17,
                constraints.fill, constraints.padding);
        }
    }

    void detachFrom(FieldGroup group)
    {
        if(this.secondaryBar != null)
            group.removeComponent(this.secondaryBar);

        group.removeComponent(this.bar);
    }

    public boolean isChanged()
    {
        // A change counts only after markDirty and while the current value differs from the
        // committed one; in this class only setCommittedValue can make the two differ.
        if(this.pendingChange)
            return(this.value != this.committedValue);

        return(false);
    }

    protected Object getEditorValue()
    {
        return(null);
    }

    protected void revertValue()
    {
        this.value = this.committedValue;
    }

    public void applyRecord(Object record)
    {
    }

    public void onSelected()
    {

    }

    public DefaultCellEditor createCellEditor(BaseComponent2 owner)
    {
        return(null);
    }

    boolean needsSave()
    {
        // A pending mark forces a save even when the values match; otherwise the base class
        // decides.
        if(this.pendingChange)
            return(true);

        return(super.needsSave());
    }

    public void setError(boolean error, String error2)
    {
        // Before the bar exists only the message is stored.
        if(this.bar == null)
        {
            if(error)
                this.errorMessage = error2;
            else
                this.errorMessage = null;
        }
        else
            super.setError(error, error2);
    }

    public void setVisibleState(boolean visible)
    {
        if(this.bar == null)
            setVisibleFlag(visible);
        else
            super.setVisibleState(visible);
    }

    public JComponent createComponent(Object oldComponent)
    {
        JProgressBar bar;

        // A bar handed back by the renderer cache is reused, so one bar per cell class draws every
        // row; otherwise a new 10-pixel-high bar is made.
        if(oldComponent == null)
        {
            bar = new JProgressBar();
            bar.setPreferredSize(new Dimension(100, 10));
        }
        else
            bar = (JProgressBar)oldComponent;

        // Rows always show the committed value, never the latest current one.
        bar.setValue(this.committedValue);

        return(bar);
    }

    public JComponent createEditorComponent(WDTaskTableCell cell,
        ActionListener ah, FocusListener el)
    {
        // Not allowed to edit this cell.
        return(null);
    }

    public Object readComponent(JComponent component)
    {
        return(null);
    }

    public Object getCommittedValue()
    {
        // Values are boxed as Integer, the type setCommittedValue casts back to.
        return(new Integer(this.committedValue));
    }

    public Object getCurrentValue() {
        return(new Integer(this.value));
    }

    public void setCommittedValue(Object value)
    {
        // A non-Integer throws ClassCastException and null throws NullPointerException on
        // unboxing; the current value is not touched here, so isChanged may then see a difference.
        this.committedValue = (Integer)value;

        updateDisplay();
        checkValue();
    }

    public void setDisplay(Object value) {
    }

    public boolean accept(CellValidator validator)
    {
        // Every validator is accepted.
        return(true);
    }

    public WDTaskTableCell findCell(String name)
    {
        // This cell has no sub-cells.
        return(null);
    }

    public boolean isCellEnabled(WDTaskTable table,
        int column, WDTaskTableCell cell)
    {
        return(true);
    }

    public void setHighlighted(boolean highlighted)
    {
        this.highlighted = highlighted;
    }

    public boolean isHighlighted()
    {
        return(this.highlighted);
    }

    /**
     * Only sets the flag; nothing in this class clears it again.
     */
    public void markDirty()
    {
        this.pendingChange = true;
    }

    public void setRow(RowValues row)
    {
        this.row = row;
    }

    public RowValues getRow()
    {
        return(this.row);
    }
}
