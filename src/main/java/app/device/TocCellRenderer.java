/*
 * Draws table-of-contents tree cells with the default renderer's look, then applies the owner's
 * unselected background colour and a tooltip holding the node's text.
 */
package app.device;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
*  Renders TOC entries. In mode 1 the icon is stripped
*  off of every node.
*/
class TocCellRenderer extends DefaultTreeCellRenderer
{
    private int level;

    private final HelpSystem owner;

    public TocCellRenderer( HelpSystem owner, int level )
    {
        this.owner = owner;
        this.level = 0;
        this.level = level;
    }

    public Component getTreeCellRendererComponent( JTree tree, Object value,
       boolean sel, boolean expanded, boolean leaf,
       int row, boolean hasFocus )
    {
        super.getTreeCellRendererComponent( tree, value, sel, expanded,
           leaf, row, hasFocus );

        if( level == 1 ) setIcon( null );

        setBackgroundNonSelectionColor( owner.backgroundColor );
        // value.toString() is called directly, so a null cell value throws NullPointerException
        // here.
        setToolTipText( value.toString() );

        return this;
    }
}
