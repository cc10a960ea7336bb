/*
 * Link cell that, when its own cell event fires, asks its ActionProvider for a CLI page and opens
 * that page through the inherited page field.
 */
package app.device;

public class ShowCliLink extends ActionLink implements CellEventListener 
{
    
    private ActionProvider provider;
    
    public ShowCliLink(String caption, ActionProvider actionProvider) 
    {
        super(caption);
        provider = actionProvider;
        // Registering itself is what makes onCellAdded run when the link is clicked.
        addCellEventListener( this );
    }
    
    public void onCellAdded( BaseComponent2 cell ) 
    {
        if( provider == null ) return;
        
        BasePage page = provider.createCliPage( this );
        // A provider returns null for links it does not handle, and then nothing opens.
        if( page == null ) return;
        
        this.page.openPage( page );
    }

    public void onCellRemoved( BaseComponent2 cell ) { }
    
    public void onCellUpdated( BaseComponent2 cell ) { }
    
}
