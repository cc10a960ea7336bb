package app.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/** A labelled drop-down choice; changed means the selection differs from the one last set. */
public class ComboField extends EditableCell implements ActionListener, WDTaskTableCell, PageEditorFactory
{
  protected JLabel label;
  protected JComboBox box = new JComboBox();
  private Object original;
  private boolean setting;
  private RowValues row;

  public ComboField()
  {
    this(null, (Object[])null);
  }

  public ComboField(String label)
  {
    this(label, (Object[])null);
  }

  public ComboField(Object[] items)
  {
    this(null, items);
  }

  public ComboField(String label, Object[] items)
  {
    this(label, items, null);
  }

  public ComboField(String label, Object[] items, String selected)
  {
    this(label, items == null ? null : Arrays.asList(items), selected);
  }

  public ComboField(String label, List items, String selected)
  {
    if (label != null && label.length() > 0) {
      this.label = new JLabel(label);
    }
    box.addActionListener(this);
    applyItems(items);
    if (selected != null) {
      setSelectedItem(selected);
    }
  }

  /**
   * Off the event thread the change is made there (ListUpdateTask) and is in place when this returns:
   * a load that reads the choice next (STP's port table, its VLAN) met the box emptied.
   */
  public void setItems(List items)
  {
    runOnEventThread(new ListUpdateTask(this, items));
  }

  void applyItems(List items)
  {
    setting = true;
    box.removeAllItems();
    if (items != null) {
      for (int i = 0; i < items.size(); i++) {
        box.addItem(items.get(i));
      }
    }
    setting = false;
    original = box.getSelectedItem();
  }

  public void setOptions(List items)
  {
    setItems(items);
  }

  public List getItems()
  {
    List l = new ArrayList();
    for (int i = 0; i < box.getItemCount(); i++) {
      l.add(box.getItemAt(i));
    }
    return l;
  }

  /** A combo box's editable is its text: false leaves the choice of its items (JComboBox.setEditable). */
  public void setEditable(boolean editable)
  {
    box.setEditable(editable);
  }

  public int getItemCount()
  {
    return box.getItemCount();
  }

  public void addItem(String item)
  {
    setting = true;
    box.addItem(item);
    setting = false;
  }

  public void removeItem(String item)
  {
    setting = true;
    box.removeItem(item);
    setting = false;
  }

  public Object getSelectedItem()
  {
    return box.getSelectedItem();
  }

  public Object getSelectedValue()
  {
    return getSelectedItem();
  }

  public Object getValue()
  {
    return getSelectedItem();
  }

  public String getSelectedText()
  {
    Object o = getSelectedItem();
    return o == null ? null : o.toString();
  }

  /**
   * Selects item, or the item shown by its text, without counting as a user edit; it becomes the
   * unchanged value. Off the event thread it is made there, as setItems is.
   */
  public void setSelectedItem(final Object item)
  {
    if (!SwingUtilities.isEventDispatchThread()) {
      runOnEventThread(new Runnable() {
        public void run()
        {
          setSelectedItem(item);
        }
      });
      return;
    }
    setting = true;
    box.setSelectedItem(item);
    for (int i = 0; item != null && i < box.getItemCount(); i++) {
      if (item.toString().equals(String.valueOf(box.getItemAt(i)))) {
        box.setSelectedIndex(i);
      }
    }
    setting = false;
    original = box.getSelectedItem();
    changed = false;
  }

  public void setSelectedValue(Object item)
  {
    setSelectedItem(item);
  }

  public void setValue(Object item)
  {
    setSelectedItem(item);
  }

  public void setSelectedIndex(int i)
  {
    setSelectedItem(box.getItemAt(i));
  }

  /** Selects item as the user would: the listeners hear of it and it counts as a change. Off the event thread it is queued after the items. */
  public void selectValue(final Object item)
  {
    if (SwingUtilities.isEventDispatchThread()) {
      box.setSelectedItem(item);
    } else {
      SwingUtilities.invokeLater(new Runnable() {
        public void run()
        {
          box.setSelectedItem(item);
        }
      });
    }
  }

  /** The value last set or committed, which selectValue returns to. */
  public Object getDefaultValue()
  {
    return original;
  }

  /** Rows the field shows at once: one is a drop-down, whose open list keeps its own length; more open a list of that many. */
  public void setVisibleItems(int rows)
  {
    if (rows > 1) {
      box.setMaximumRowCount(rows);
    }
  }

  /** Off the event thread the change is queued, see BooleanUpdateTask. */
  protected void onEnabled(boolean on)
  {
    if (SwingUtilities.isEventDispatchThread()) {
      applyEnabled(on);
    } else {
      SwingUtilities.invokeLater(new BooleanUpdateTask(this, on));
    }
  }

  void applyEnabled(boolean on)
  {
    super.onEnabled(on);
  }

  public boolean isChanged()
  {
    Object now = box.getSelectedItem();
    return original == null ? now != null : !original.equals(now);
  }

  public boolean isModified()
  {
    return isChanged();
  }

  /** Off the event thread the change is queued, see StringUpdateTask. */
  public void setText(String text)
  {
    if (SwingUtilities.isEventDispatchThread()) {
      applyText(text);
    } else {
      SwingUtilities.invokeLater(new StringUpdateTask(this, text));
    }
  }

  /** Shows text as the selection even when it is not one of the items, e.g. "n/a". */
  void applyText(String text)
  {
    setting = true;
    box.getModel().setSelectedItem(text);
    setting = false;
  }

  public void setStatus(boolean ok, String msg)
  {
    if (ok) {
      original = box.getSelectedItem();
    }
    super.setStatus(ok, msg);
  }

  public void actionPerformed(ActionEvent e)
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
    if (label != null) {
      group.addComponent(label, 17, 0, 2);
    }
    group.addComponent(box, margins == null ? 17 : margins.anchor, margins == null ? 0 : margins.fill,
      margins == null ? 2 : margins.padding);
  }

  void addTo(FieldGroup group)
  {
    group.registerComponent(box);
  }

  /** The label is shown and hidden with the box. */
  public void applyVisible(boolean on)
  {
    if (label != null) {
      label.setVisible(on);
    }
    super.applyVisible(on);
  }


  public void handleEvent(Object e) {}

  // ---- as a table cell

  /** The selection as last committed. */
  public Object getDisplayValue()
  {
    return original;
  }

  public Object getEditedValue()
  {
    return getValue();
  }

  /** Selects a value as a user edit: the listeners hear of it. A value not among the items, a state such as "off", is shown as it is. */
  public void setEditedValue(Object value)
  {
    box.setSelectedItem(value);
    if (value != null && !value.equals(box.getSelectedItem())) {
      box.getModel().setSelectedItem(value);
    }
  }

  /** The value read from the table's editor; saving commits it (setStatus). */
  public void setCommittedValue(Object value)
  {
    setEditedValue(value);
  }

  public JComponent createComponent(Object component)
  {
    JLabel c = component == null ? new JLabel() : (JLabel)component;
    c.setOpaque(true);
    c.setText(getSelectedText());
    c.setEnabled(editable);
    return c;
  }

  /**
   * A drop-down of this cell's items, showing the value of the edited cell (a state cell's "disabled":
   * "disable"); left with nothing chosen, the cell keeps its value.
   */
  public JComponent createEditorComponent(WDTaskTableCell cell, ActionListener listener, FocusListener focusListener)
  {
    JComboBox c = new JComboBox();
    for (int i = 0; i < box.getItemCount(); i++) {
      c.addItem(box.getItemAt(i));
      if (cell instanceof StatusCell && ((StatusCell)cell).hasValue(box.getItemAt(i))) {
        c.setSelectedIndex(i);
      }
    }
    c.setSelectedItem(cell.getValue());
    if (!(cell instanceof StatusCell) && cell.getValue() != null && !cell.getValue().equals(c.getSelectedItem())) {
      c.getModel().setSelectedItem(cell.getValue());   // a value not among the items (a mode the list lacks) shown as it is
    }
    c.addActionListener(listener);
    c.addFocusListener(focusListener);
    return c;
  }

  public Object readComponent(JComponent component)
  {
    return ((JComboBox)component).getSelectedItem();
  }

  /** An editor for a table column offering this cell's items. */
  public DefaultCellEditor getEditor(BaseComponent2 parent)
  {
    JComboBox c = new JComboBox();
    for (int i = 0; i < box.getItemCount(); i++) {
      c.addItem(box.getItemAt(i));
    }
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
