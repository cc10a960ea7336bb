/*
 * A titled list showing eight rows at a time, scrolled in a BorderLayout centre under its title
 * label; the list reads straight from the model.
 */
package app.device;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** A titled list whose selection is kept in view. */
class SelectableListPanel extends JPanel
{
  /**
   * Package-visible, so code in this package fills the list by changing this model, with no setter
   * in between.
   */
  final DefaultListModel model = new DefaultListModel();
  final JList list = new JList(model);

  SelectableListPanel(String title)
  {
    super(new BorderLayout());
    add(new JLabel(title), BorderLayout.NORTH);
    list.setVisibleRowCount(8);
    list.addListSelectionListener(new ScrollToSelectionListener(this));
    add(new JScrollPane(list), BorderLayout.CENTER);
  }
}
