package app.device;

import custom.CiscoChartPanel;

/**
 * Feeds a chart panel: while active, a thread calls updateChartData every refresh interval
 * (getRefreshInterval; -1 means the default of 5 seconds).
 */
public abstract class ChartTask implements Runnable
{
    protected CiscoChartPanel panel;
    protected String[] seriesNames;
    protected long lastUpdate;
    private Thread thread;

    public ChartTask(CiscoChartPanel panel, int width, int height)
    {
        this.panel = panel;
        panel.setPreferredSize(new java.awt.Dimension(width, height));
    }

    protected abstract void clearState();

    protected abstract void updateChartData();

    protected abstract int getRefreshInterval();

    /** Enabling a series starts the updates. */
    public void setSeriesEnabled(int series, boolean state)
    {
        if (state)
            setActive(true);
    }

    /** Starts or stops the updates; stopping clears the task's state. */
    public synchronized void setActive(boolean active)
    {
        if (active && thread == null) {
            thread = new Thread(this, "chart");
            thread.setDaemon(true);
            thread.start();
        } else if (!active && thread != null) {
            thread.interrupt();
            thread = null;
            clearState();
        }
    }

    public void run()
    {
        Thread self = Thread.currentThread();
        while (thread == self) {
            try {
                updateChartData();
            } catch (RuntimeException e) {
                Logger.getDefaultLogger().error("ChartTask: " + e.getMessage());
            }
            int interval = getRefreshInterval();
            try {
                Thread.sleep(interval < 0 ? 5000 : interval);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
