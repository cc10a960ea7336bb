/*
 * Thread that, when run, shows an "Access Denied" error dialog over the frame of the given CMS's
 * context.
 */
package app.device;

import com.cisco.cpnm.legacy.main.CMS;

/**
 * Thread that shows the access denied error dialog.
 */
public class AccessDeniedNotifier extends Thread 
{
    private final CMS cms;

    public AccessDeniedNotifier( CMS c ) 
    {
        cms = c;
    }

    public void run() 
    {
        // The owner frame is looked up from the CMS context when the thread runs.
        Dialogs.showError( CMS.getContext( cms ).getFrame(),
                                      "Access Denied",
                                      "Access denied. You do not have permission to obtain information." );
    }

}
