package app.device;

import com.cisco.cpnm.legacy.main.CMS;

/**
 * Passes each new link speed result to the open topology window, which shows the speeds on its
 * links.
 */
public class SpeedListener implements DataObserver
{
    private final CMS owner;

    public SpeedListener(CMS owner)
    {
        this.owner = owner;
    }

    public void update(ClusterResult result)
    {
        Controller.showSpeeds((ActualSpeedData)result);
    }
}
