/*
 * Keeps two SelectableListPanels, one of items on offer and one of chosen items, with Add and
 * Remove buttons that move the selected rows across. Every row is a SortableItem wrapping a value
 * together with its position in the list given to setItems. getSelected and isChanged read the
 * chosen rows' values in display order, and isChanged compares them with the list taken by the
 * last setSelectedItems. setItems must run before setSelectedItems, which only moves rows already
 * present; the constructor calls them in that order.
 */
package app.device;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

/**
 * Two lists side by side: the available items and the chosen ones, with buttons moving items
 * between them. Changed means the chosen items differ from the ones last set.
 */
public class ListSelector extends EditableCell implements ActionListener
{
  private SelectableListPanel available;
  private SelectableListPanel chosen;
  private JButton addButton = new JButton("Add >");
  private JButton removeButton = new JButton("< Remove");
  private JPanel panel = new JPanel(new BorderLayout());
  /**
   * Chosen values as of the last setSelectedItems, emptied by setItems. Order counts, since
   * isChanged compares with List.equals.
   */
  private List original = new ArrayList();
  private boolean sortable;

  public ListSelector(String availableTitle, String chosenTitle, List items, List selected)
  {
    available = new SelectableListPanel(availableTitle);
    chosen = new SelectableListPanel(chosenTitle);
    JPanel buttons = new JPanel(new GridLayout(2, 1, 4, 4));
    buttons.add(addButton);
    buttons.add(removeButton);
    addButton.addActionListener(this);
    removeButton.addActionListener(this);
    JPanel middle = new JPanel();
    middle.add(buttons);
    panel.add(available, BorderLayout.WEST);
    panel.add(middle, BorderLayout.CENTER);
    panel.add(chosen, BorderLayout.EAST);
    setItems(items);
    setSelectedItems(selected);
  }

  /** Moved-back items return to their first place in the available list. */
  public void setSortable(boolean on)
  {
    sortable = on;
  }

  public void setMultiSelect(boolean on)
  {
    int mode = on ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION;
    available.list.setSelectionMode(mode);
    chosen.list.setSelectionMode(mode);
  }

  /** All items become available; none is chosen. */
  public void setItems(List items)
  {
    available.model.clear();
    chosen.model.clear();
    if (items != null) {
      for (int i = 0; i < items.size(); i++) {
        available.model.addElement(new SortableItem(this, i, items.get(i)));
      }
    }
    original = new ArrayList();
    changed = false;
  }

  /** The chosen items (an SNMP view's included OIDs). */
  public List getItems()
  {
    return getSelected();
  }

  /** Moves the given items to the chosen list; this becomes the unchanged state. */
  public void setSelectedItems(List selected)
  {
    // Walking down from the last index keeps the indices still to visit valid as each row is
    // removed.
    for (int i = chosen.model.size() - 1; i >= 0; i--) {
      move(chosen, available, i);
    }
    if (selected != null) {
      for (int i = available.model.size() - 1; i >= 0; i--) {
        if (selected.contains(((SortableItem)available.model.get(i)).value)) {
          move(available, chosen, i);
        }
      }
    }
    original = getSelected();
    changed = false;
  }

  /** The chosen items' values, in list order. */
  public List getSelected()
  {
    return values(chosen);
  }

  public boolean isSelectionEmpty()
  {
    return chosen.model.isEmpty();
  }

  public boolean isChanged()
  {
    return !original.equals(getSelected());
  }

  public void actionPerformed(ActionEvent e)
  {
    // Any source other than the Add button, so the Remove button, moves rows from chosen back to
    // available.
    SelectableListPanel from = e.getSource() == addButton ? available : chosen;
    SelectableListPanel to = from == available ? chosen : available;
    int[] sel = from.list.getSelectedIndices();
    // Descending order: for selected indices [1, 3], row 3 goes first, then row 1; ascending,
    // removing row 1 would shift the old row 3 to index 2.
    for (int i = sel.length - 1; i >= 0; i--) {
      move(from, to, sel[i]);
    }
    valueUpdated();
  }

  private void move(SelectableListPanel from, SelectableListPanel to, int index)
  {
    Object item = from.model.remove(index);
    // Into available, or anywhere when sortable, the row is inserted before the first row whose
    // compareRank against it is not negative; otherwise it is appended at the end.
    if (sortable || to == available) {
      int at = 0;
      while (at < to.model.size() && ((SortableItem)to.model.get(at)).compareRank((SortableItem)item) < 0) {
        at++;
      }
      to.model.add(at, item);
    } else {
      to.model.addElement(item);
    }
  }

  private static List values(SelectableListPanel p)
  {
    List l = new ArrayList();
    for (int i = 0; i < p.model.size(); i++) {
      l.add(((SortableItem)p.model.get(i)).value);
    }
    return l;
  }

  protected void updateState()
  {
    // Both buttons follow the cell: usable only while it is editable and enabled.
    boolean on = editable && isEnabled();
    addButton.setEnabled(on);
    removeButton.setEnabled(on);
  }

  JComponent getComponent()
  {
    return panel;
  }

  void layoutIn(FieldGroup group)
  {
    // Without margins, fixed anchor, fill and padding values are passed.
    group.addComponent(panel, margins == null ? 18 : margins.anchor, margins == null ? 0 : margins.fill,
      margins == null ? 2 : margins.padding);
  }

  void addTo(FieldGroup group)
  {
    // Only the two lists are registered with the group, not the buttons.
    group.registerComponent(available.list);
    group.registerComponent(chosen.list);
  }


  public void handleEvent(Object e) {}
}
