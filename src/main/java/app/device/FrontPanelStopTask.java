/*
 * A Runnable that hands the session's task to the controller's runner and marks the runner as not
 * running. If the controller has not been stopped, it then clears the selection, refreshes the
 * tree, panels and LEDs, runs the panel refresh and finishes the runner. If it has been stopped,
 * it only logs the stop request.
 */
package app.device;

class FrontPanelStopTask
    implements Runnable
{

    FrontPanelStopTask(FrontPanelSession frontpanelsession)
    {
        controller = frontpanelsession;
    }

    public void run()
    {
        FrontPanelSession.getController(controller).runner.setTask(
                FrontPanelSession.getTask(controller));
        FrontPanelSession.getController(controller).runner.setRunning(false);
        // The stopped flag is set when the front panel is closed, so a closed panel skips all of
        // the refresh work below.
        if(!FrontPanelSession.getController(controller).state.isStopped())
        {
            FrontPanelSession.getController(controller).clearSelection();
            FrontPanelSession.getController(controller).view.refreshTree();
            FrontPanelSession.getController(controller).view.refreshPanels();
            FrontPanelSession.getController(controller).view.refreshLeds();
            FrontPanelSession.getController(controller).panelRefresh.run();
            FrontPanelSession.getController(controller).runner.finish();
        } else
        {
            FrontPanelController.log.info("FrontPanelView: stop request");
        }
    }

    private final FrontPanelSession controller;
}
