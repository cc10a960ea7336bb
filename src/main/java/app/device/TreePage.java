package app.device;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;

/**
 * TreePage defines an abstract document page composed of a scrolling
 * tree. TreePage creates a tree and scrolling panel to display
 * the page data. The populateTree method must be overriden to 
 * create the tree structure.
 */
public abstract class TreePage
	extends BasePage
{

  /**
   * Root node of the tree.
   */
  protected DefaultMutableTreeNode rootNode;

  /**
   * JTree that displays the tree data.
   */
  protected JTree tree;

  /**
   * Panel that holds the tree display.
   */
  protected PanelWrapper scrollPanel;
  
  /**
   * True if the page should show the help button.
   */
  protected boolean showHelp = false;
  
  /**
   * TreeModel that holds the tree nodes.
   */
  DefaultTreeModel treeModel;
    
  /**
   * Create a TreePage.
   * @param cmsCtxt Page CMS context.
   */  
  public TreePage( AppContext cmsCtxt )
  {
  	// Help is shown unless the two-argument constructor says otherwise.
  	this( cmsCtxt, true );
  }
  
  /**
   * Create a TreePage and set the show help flag.
   * @param cmsCtxt Page CMS context.
   * @param showHelpFlag If true, a help button is shown.
   */  
  public TreePage( AppContext cmsCtxt, boolean showHelpFlag )
  {
    super( cmsCtxt );
    showHelp = showHelpFlag;
  }

    
  /**
   * Create the tree page.  This method fills the tree using populateTree
   * and displays it in a scrolling panel.
   */
  public void buildComponents()
  {
  
  	if( showHelp ) {
    	// The mask is set only when help is requested; otherwise the base page's buttons stand.
    	setButtonFlags( 33 );
  	}

  	// Create the tree model
    rootNode = new DefaultMutableTreeNode(new String(""));
    // The tree is filled before the model and JTree exist, so both start with the full structure.
    populateTree( rootNode );
    treeModel = new DefaultTreeModel( rootNode );
    tree = new JTree( treeModel );
    
    // Create the scrolling panel
    JScrollPane sPanel = new JScrollPane( tree );
    
    // Create a renderer to suppress the tree icons
    DefaultTreeCellRenderer treeRenderer = new DefaultTreeCellRenderer();
    treeRenderer.setOpenIcon(null);
    treeRenderer.setClosedIcon(null);
    // Null icons suppress folder and leaf icons entirely.
    treeRenderer.setLeafIcon(null);
    tree.setCellRenderer(treeRenderer);
    
    // Draw lines for the tree
    tree.putClientProperty("JTree.lineStyle", "Angled");

    // Hide the root, show root handles
    tree.setRootVisible( false );
    // With the root hidden, handles are needed to open and close top-level nodes.
    tree.setShowsRootHandles( true );

    // Expand the tree using rows, not nodes.
    for (int i=0; i < tree.getRowCount(); i++) {
    	// Expanding a row inserts its children as rows below it. getRowCount grows as the loop
    	// runs, so nested folders are expanded too.
    	tree.expandRow(i);
    }
    
    // Add the scroll panel to the wizard page
    scrollPanel = new PanelWrapper( sPanel );
    // The cast assumes the page is a ValueListener; otherwise it throws ClassCastException.
    scrollPanel.addValueListener( (ValueListener) this );
    addSection( scrollPanel );
    
    setSize( 430, 370 );
    
  }
  
  /**
   * Populate the data tree in the scrolling panel.
   * @param root Root node for the tree.
   */
  protected abstract void populateTree( DefaultMutableTreeNode root );
  
  /**
   * Add a folder node to the tree. Folder nodes
   * are not leaves of the tree.
   * 
   * @param OID data related to this node
   * @param parent Parent of the folder node.
   * @return New folder node.
   */
  protected DefaultMutableTreeNode addNode(String OID, DefaultMutableTreeNode parent )
  {
    DefaultMutableTreeNode folderNode = new DefaultMutableTreeNode( OID );
    parent.add( folderNode );
    return( folderNode );
  }
  
  /**
   * Add a leaf node to the tree. The leaf
   * node contains an OID for its data. 
   * 
   * @param OID OID for the data represented by this node.
   * @param parent Parent of the leaf node.
   * @return New leaf node.
   */
  protected DefaultMutableTreeNode addLeaf(String OID, DefaultMutableTreeNode parent )
  {
    // A node that does not allow children throws IllegalStateException if anything is added under
    // it.
    DefaultMutableTreeNode leafNode = new DefaultMutableTreeNode( OID, false );
    parent.add( leafNode );
    return( leafNode );
  }

  /**
   * Update the data displayed by the tree.  This will remove
   * all the nodes in the tree and repopulate it using populateTree().
   */
  public void refresh()
  {
    
    // Update the tree if not on the event dispatch thread
    if( !SwingUtilities.isEventDispatchThread() ) {
      // Off the event dispatch thread the work is queued, and this call returns before the tree
      // changes.
      SwingUtilities.invokeLater( new RunnableTask( this ) );
      return;
    }

    // Update the tree root
    rootNode.removeAllChildren();
    populateTree( rootNode );
    // reload rebuilds the displayed structure and drops expansion state, hence the expansion loop
    // below.
    this.treeModel.reload();
    tree.setShowsRootHandles( true );
    
    // Expand all root folders.
    for (int i=0; i < tree.getRowCount(); i++) {
    	tree.expandRow(i);
    }

  }
  
}
