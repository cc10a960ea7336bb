package app.device;

class FrontPanelResetAction extends NoOpListener
{

    FrontPanelResetAction(FrontPanelController frontpanelcontroller)
    {
        frontPanel = frontpanelcontroller;
    }

    /**
     * Marks the controller stopped with no current item, registers for updates again, then
     * restarts both data feeds. It returns true even when a restart fails.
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
