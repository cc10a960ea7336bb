package app.device;

class FrontPanelResetAction extends NoOpListener
{

    FrontPanelResetAction(FrontPanelController frontpanelcontroller)
    {
        frontPanel = frontpanelcontroller;
    }

    /**
     * Marks the controller stopped with no current item, queues one more update, then takes the
     * closed view off both data feeds. It returns true even when that fails.
     */
    public boolean canClose(ActionRequest actionrequest)
    {
        frontPanel.state.setStopped(true);
        frontPanel.state.setCurrent(null);
        frontPanel.view.registerUpdates();
        try
        {
            frontPanel.clusterContext.restart("clusterdata", frontPanel.view);
            frontPanel.clusterContext.restart("clusterLED", frontPanel.view);
        }
        catch(ClusterException clusterexception)
        {
            return true;
        }
        return true;
    }

    private final FrontPanelController frontPanel;
}
