package app.device;

import javax.swing.Icon;

/**
 * IconLoader loads icons through one shared ImageLoader for "/images/".
 */
abstract class IconLoader
{

    /**
     * One loader is shared by all callers and created when the class loads.
     */
    static private ImageLoader imageLoader = new ImageLoader( "/images/" );

    static Icon loadIcon( String name )
    {
        return imageLoader.getIcon( name );
    }
    
}
