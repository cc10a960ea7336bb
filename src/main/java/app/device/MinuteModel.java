/*
 * Combo field labelled "Minute: " whose sixty MinuteItem choices, one per value 0 to 59, are built
 * once and shared by every instance.
 */
package app.device;

public class MinuteModel extends ComboField 
{
    
    private static final MinuteItem[] MINUTES = new MinuteItem[ 60 ];
    
    static 
    {
        for( int i = 0; i < 60; i++ ) {
            MINUTES[ i ] = new MinuteItem( i );
        }
    }
        
    public MinuteModel() 
    {
        super( "Minute: ", MINUTES );
    }
    
}
