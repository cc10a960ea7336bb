package app.device;

import javax.swing.DefaultCellEditor;

/**
 * PageEditorFactory defines a cell editing interface for pages.
 */ 
public interface PageEditorFactory 
{
   
    /**
     * Create the cell editor.
     * @param parent Root parent component.
     * @return DefaultCellEditor for the component.
     */
    public DefaultCellEditor getEditor( BaseComponent2 parent );
    
}
