/*
 * Shows each ACL from the AclManager as a top-level tree node with its entries beneath. Entries
 * already held in an ACL's aces vector are shown directly; otherwise they are fetched through the
 * device's DeviceService when the tree is populated. The constructor copies the manager's rows
 * once, so ACLs added later do not appear.
 */
package app.device;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Shows the entries of every ACL as a tree.
 */
public class AclDetailsPanel extends TreePage
{
  protected Device device;
  protected DeviceRef[] entries;

  public AclDetailsPanel( AppContext context, AclManager aclman, Device dev )
  {
    super( context );
    // Each row is cast to DeviceRef; a row of any other type throws ClassCastException here.
    Object[] tmp = aclman.getAllRows().toArray();
    this.entries = new DeviceRef[tmp.length];
    for( int i=0; i<tmp.length; i++ )
      this.entries[i] = (DeviceRef)tmp[i];
    this.device = dev;

  }

  public void buildComponents()
  {
    this.setTitle( "ACL Details" );
    this.setHelpId( "acldet" );

    super.buildComponents();
  }

  protected void setHelpIds()
  {
    this.scrollPanel.setTwoLineText( "acldet1" );
  }

  public void populateTree( DefaultMutableTreeNode rootNode )
  {
    Vector acl;
    String text;

    DefaultMutableTreeNode parentNode;

    for( int i=0; i<entries.length; i++ )
    {
      parentNode = addNode( entries[i].toString(), rootNode );
      // entries not loaded yet are fetched from the device
      if(entries[i].aces.isEmpty())
      try
      {
        // If the fetch fails, the error is shown and the method returns, so ACLs after the failing
        // one get no nodes.
        DeviceService svc = (DeviceService)device.getService( DeviceService.class, this );
        acl = svc.getEntriesFor( entries[i] );
      }
      catch( Exception ex )
      { super.showError( ex.getMessage() ); return; }
      else
        acl=entries[i].aces;
      // A null list from the service leaves the ACL node without children.
      if( acl!=null )
        for( int j=0; j<acl.size(); j++ )
        {
          text = acl.get( j ).toString();
          addNode( text, parentNode );
        }
    }
  }

}
