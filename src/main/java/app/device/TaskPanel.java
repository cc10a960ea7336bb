package app.device;

import java.util.List;

/** The panel that lists tasklets as TaskRows, and its global target. */
interface TaskPanel
{
    /** The targets a tasklet may be given. */
    List getTargetList();

    /** The global target as configured. */
    String getGlobalValue();

    /** The field where the global target is chosen. */
    ComboField getGlobalTarget();

    /** Marks the panel as having a tasklet running. */
    void setExecuting(boolean executing);

    /** The table of the task rows. */
    WDTaskTable getPanelHandler();
}
