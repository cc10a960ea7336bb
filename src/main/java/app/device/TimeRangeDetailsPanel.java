/*
 * Shows each time range from a list of VlanTableRow objects as a tree node named after the range,
 * with one child per item, using the item's toString. Each row must carry a NamedGroup2 in vlan.
 */
package app.device;

import java.util.Iterator;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

public class TimeRangeDetailsPanel extends TreePage
{
  List timeRanges;

  public TimeRangeDetailsPanel( AppContext context, List timeRanges )
  {
    super( context );
    this.timeRanges = timeRanges;
  }

  public void buildComponents()
  {
    this.setTitle( "Time Range Details" );
    this.setHelpId( "trdetail" );

    super.buildComponents();
  }

  protected void setHelpIds()
  {
    this.scrollPanel.setTwoLineText( "trdet" );
  }

  public void populateTree( DefaultMutableTreeNode rootNode )
  {
    String text = "";
    DefaultMutableTreeNode parentNode;
    VlanTableRow row;

    Iterator rows = timeRanges.iterator();

    while( rows.hasNext() )
    {
      row = (VlanTableRow)rows.next();
      NamedGroup2 timeRange = row.vlan;
      List entries = timeRange.getItems();
      // A range with no items still gets its own node, with no children.
      parentNode = addNode( timeRange.getName(), rootNode );

      for( int j=0; j<entries.size(); j++ )
      {
        text = entries.get( j ).toString();
        addNode( text, parentNode );
      }
    }
  }
}
