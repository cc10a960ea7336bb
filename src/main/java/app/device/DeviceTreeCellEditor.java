/*
 * Tree cell editor that reuses a DeviceTreeRenderer's component as its editor and shares that
 * renderer's check box, whose actions go to a CheckBoxActionListener. getTreeCellEditorComponent
 * records the node and row being edited, and getCellEditorValue later reads that node. Mouse
 * events are tested against the check box area, so that clicks on the box do not select the cell.
 */
package app.device;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreePath;

public class DeviceTreeCellEditor extends DeviceCellEditorBase implements TreeCellEditor
{
    public DeviceTreeCellEditor(PanelUpdater tree)
    {
        this.tree = tree;
        this.renderer = new DeviceTreeRenderer();
        this.checkBox = renderer.getCheckBox();
        this.checkBox.addActionListener(new CheckBoxActionListener(this));
    }

    public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row)
    {
        // Throws ClassCastException if the tree holds nodes that are not DeviceTreeNode.
        currentNode = (DeviceTreeNode)value;
        editingRow = row;
        return this.renderer.getTreeCellRendererComponent(tree,value,isSelected,expanded,leaf,row,true);
    }

    public Object getCellEditorValue()
    {
        // Requires an earlier getTreeCellEditorComponent call, which is what sets currentNode.
        return currentNode.getUserObject();
    }

    /**
     * Only mouse events outside the check box select the cell.
     */
    public boolean shouldSelectCell(EventObject event)
    {
        // Starts as false, so any event that is not a MouseEvent, such as a key press, leaves the
        // cell unselected.
        boolean selectCell = false;
        if (event instanceof MouseEvent)
        {
            selectCell = !isOnCheckBox((MouseEvent)event);
        }
        return selectCell;
    }

    public boolean isOnCheckBox(MouseEvent event)
    {
        TreePath path = tree.getPathForLocation(event.getX(), event.getY());
        // A click that lands on no row can never be on the box.
        if (path == null)
        {
            return false;
        }
        DeviceTreeNode node = (DeviceTreeNode)path.getLastPathComponent();

        int depth = 0;
        int row = tree.getRowForLocation(event.getX(), event.getY());
        // Takes the row rectangle, shifts it by the check box offset within the renderer and sizes
        // it to the box. For example, a row at 40,60 with the box at 2,3 and size 13x13 gives a
        // hit area covering x 42 to 54 and y 63 to 75.
        Rectangle handles = tree.getRowBounds(row);
        Rectangle cbox = this.renderer.getCheckBoxBounds();
        handles.translate(cbox.x,cbox.y);
        handles.width = cbox.width;
        handles.height = cbox.height;
        return(handles.contains(event.getPoint()));
    }

    // members
    protected PanelUpdater tree;
    protected DeviceTreeRenderer renderer;
    protected DeviceTreeNode currentNode;
    protected JCheckBox checkBox;
    protected int editingRow;



}
