package app.device;

import javax.swing.DefaultCellEditor;

/**
 * PageEditorFactory defines a cell editing interface for pages.
 */ 
public interface PageEditorFactory 
{
   
    /**
     * Set the finished flag.
     *
     * @param state New flag value.
     */
    public void setFinished( boolean state );
    
    /**
     * Set the PageNavigator used by the editor.
     *
     * @param nav PageNavigator to use.
     */
    public void setNavigator( PageNavigator nav );
    
    /**
     * Get the next page to display.
     * @param parent Root parent component.
     * @return The next page to display.
     */
    public Object getNextPage( BaseComponent2 parent );
    
    /**
     * Create the cell editor.
     * @param parent Root parent component.
     * @return DefaultCellEditor for the component.
     */
    public DefaultCellEditor getEditor( BaseComponent2 parent );
    
}
