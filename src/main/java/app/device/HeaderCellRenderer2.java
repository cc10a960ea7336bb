package app.device;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Header renderer that reuses a single panel for every header cell, showing the header text
 * centered and a tooltip with the same text. An edit icon appears on the left for columns the
 * owner's visibility array marks. The labels copy the table header's colors and font when a header
 * exists.
 */
class HeaderCellRenderer2 implements TableCellRenderer {
  private JPanel panel;
  private JLabel editIconLabel;
  private JLabel textLabel;
  private Icon upArrowIcon;
  private Icon downArrowIcon;
  private JLabel arrowLabel;
  private final TaskModel owner;

  HeaderCellRenderer2(TaskModel owner, JTable table) {
    this.owner = owner;
    panel = new JPanel();
    panel.setLayout(new BorderLayout(3, 0));
    // Using the look and feel's header border keeps these cells matching the default header cells.
    panel.setBorder(UIManager.getBorder("TableHeader.cellBorder"));

    Icon imgIcon = IconLoader.loadIcon("/images/cell_edit.gif");
    editIconLabel = new JLabel(imgIcon);
    editIconLabel.setVisible(false);

    textLabel = new JLabel("");
    textLabel.setHorizontalAlignment(JLabel.CENTER);

    //grab font from table header
    Component tableHeader = table.getTableHeader();
    if (tableHeader != null) {
      textLabel.setForeground(tableHeader.getForeground());
      textLabel.setBackground(tableHeader.getBackground());
      textLabel.setFont(tableHeader.getFont());
    }

    upArrowIcon = IconLoader.loadIcon("/images/up_arrow_5.gif");
    downArrowIcon = IconLoader.loadIcon("/images/down_arrow_5.gif");
    arrowLabel = new JLabel(" ");
    arrowLabel.setHorizontalAlignment(JLabel.CENTER);

    panel.add(editIconLabel, BorderLayout.WEST);
    panel.add(textLabel, BorderLayout.CENTER);
    panel.add(arrowLabel, BorderLayout.EAST);
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    // The visibility array is indexed by model column, so view positions are converted first; if
    // the user drags model column 2 to the front, column 0 maps to 2.
    int modelIndex = table.convertColumnIndexToModel(column);
    String headerText = (value == null) ? "" : value.toString();
    panel.setToolTipText(headerText);
    textLabel.setText(headerText);

    // In flat mode or with no visibility array, the icon is not touched, so it keeps whatever
    // visibility the last rendered header set, because the panel is shared.
    if (owner.isFlat() || TaskModel.getColumnVisibility(owner) == null) {
      return panel;
    }
    editIconLabel.setVisible(TaskModel.getColumnVisibility(owner)[modelIndex]);
    return panel;
  }
}
