package app.device;

import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComponent;

/** A check box; changed means its state differs from the one last set. */
public class CheckItem extends EditableCell implements ItemListener, WDTaskTableCell, PageEditorFactory
{
  protected JCheckBox box;
  private boolean original;
  private boolean setting;
  private RowValues row;

  /** A box without text, as a table cell. */
  public CheckItem()
  {
    this("");
  }

  public CheckItem(String text)
  {
    box = new JCheckBox(text);
    box.addItemListener(this);
  }

  public boolean isChecked()
  {
    return box.isSelected();
  }

  public boolean isSelected()
  {
    return isChecked();
  }

  public Object getValue()
  {
    return Boolean.valueOf(isChecked());
  }

  public Object getOriginalValue()
  {
    return Boolean.valueOf(original);
  }

  /** Sets the state without counting as a user edit. */
  public void setChecked(boolean on)
  {
    setting = true;
    box.setSelected(on);
    setting = false;
    original = on;
    changed = false;
  }

  public void setSelected(boolean on)
  {
    setChecked(on);
  }

  public void setValue(boolean on)
  {
    setChecked(on);
  }

  public boolean isChanged()
  {
    return box.isSelected() != original;
  }

  public void setStatus(boolean ok, String msg)
  {
    if (ok) {
      original = box.isSelected();
    }
    super.setStatus(ok, msg);
  }

  public String getText()
  {
    return box.getText();
  }

  public void itemStateChanged(ItemEvent e)
  {
    if (!setting) {
      fireSelectionChanged();
    }
  }

  JComponent getComponent()
  {
    return box;
  }

  void layoutIn(FieldGroup group)
  {
    group.addComponent(box, margins == null ? 17 : margins.anchor, margins == null ? 0 : margins.fill,
      margins == null ? 2 : margins.padding);
  }

  void addTo(FieldGroup group)
  {
    group.registerComponent(box);
  }


  public void handleEvent(Object e) {}

  // ---- as a table cell

  /** Off, the box can't be toggled. */
  public void setCheckable(boolean on)
  {
    setEditable(on);
  }

  /** The state as last committed. */
  public Object getDisplayValue()
  {
    return getOriginalValue();
  }

  public Object getEditedValue()
  {
    return getValue();
  }

  /** Sets the state as a user edit: the listeners hear of it. */
  public void setEditedValue(Object value)
  {
    box.setSelected(Boolean.valueOf(String.valueOf(value)).booleanValue());
  }

  /** The value read from the table's editor; saving commits it (setStatus). */
  public void setCommittedValue(Object value)
  {
    setEditedValue(value);
  }

  public JComponent createComponent(Object component)
  {
    JCheckBox c = component == null ? new JCheckBox() : (JCheckBox)component;
    c.setHorizontalAlignment(JCheckBox.CENTER);
    c.setSelected(isChecked());
    c.setEnabled(editable);
    return c;
  }

  public JComponent createEditorComponent(WDTaskTableCell cell, ActionListener listener, FocusListener focusListener)
  {
    JCheckBox c = new JCheckBox();
    c.setHorizontalAlignment(JCheckBox.CENTER);
    c.setSelected(Boolean.TRUE.equals(cell.getValue()));
    c.addActionListener(listener);
    c.addFocusListener(focusListener);
    return c;
  }

  public Object readComponent(JComponent component)
  {
    return Boolean.valueOf(((JCheckBox)component).isSelected());
  }

  /** An editor for a table column of check boxes. */
  public DefaultCellEditor getEditor(BaseComponent2 parent)
  {
    JCheckBox c = new JCheckBox();
    c.setHorizontalAlignment(JCheckBox.CENTER);
    return new DefaultCellEditor(c);
  }

  public RowValues getRow()
  {
    return row;
  }

  public void setRow(RowValues row)
  {
    this.row = row;
  }
}
