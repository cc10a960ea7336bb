/*
 * A daemon thread that runs poll, sleeps interval milliseconds, and repeats until halt sets the
 * flag and interrupts the sleep. poll, setSource and setStatIndex are synchronized on the poller,
 * so a change of port or statistic never lands halfway through a poll. Each poll parses the
 * counters into a ten-value array and compares it with the previous array. It then plots the rates
 * for the current statistic on the chart, and the owner shows the same values as text.
 */
package app.device;

import custom.CiscoChartPanel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Polls the counters of one port ("show interfaces PORT") every interval and plots, per statistic
 * (see setStatIndex), the change since the previous poll: 0 % utilization, 1 transmitted and
 * received packets, 2 broadcast and multicast packets, 3 drops and errors.
 */
public class StatsPoller extends Thread
{
    private final GraphPanel owner;
    private final int interval;
    private final CiscoChartPanel target;
    private Device device;
    private String portName;
    private int statIndex;
    /**
     * The counters of the previous successful poll; null means the next poll only records a
     * baseline and plots nothing.
     */
    private long[] last;
    private long lastTime;
    private volatile boolean halted;

    public StatsPoller(GraphPanel owner, int interval, CiscoChartPanel target)
    {
        super("stats poller");
        setDaemon(true);
        this.owner = owner;
        this.interval = interval;
        this.target = target;
    }

    /** Polls this port from now on; the chart starts anew. */
    public synchronized void setSource(Device device, String portName)
    {
        this.device = device;
        this.portName = portName;
        // Dropping the baseline keeps the first change from mixing the counters of two ports.
        last = null;
        target.getChart().clearAllDatasets();
    }

    /** Plots this statistic from now on; clear empties the chart first. */
    public synchronized void setStatIndex(int index, boolean clear)
    {
        statIndex = index;
        if (clear)
            target.getChart().clearAllDatasets();
    }

    public void halt()
    {
        halted = true;
        interrupt();
    }

    public void run()
    {
        while (!halted) {
            poll();
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * The counters of a "show interfaces" reply: packets in, out, input errors, output errors,
     * broadcasts, multicast, bytes in, out, buffer failures, then the bandwidth (Kbit/s).
     */
    static long[] parse(String reply)
    {
        long[] v = new long[10];
        v[0] = find(reply, "(\\d+) packets input");
        v[1] = find(reply, "(\\d+) packets output");
        v[2] = find(reply, "(\\d+) input errors");
        v[3] = find(reply, "(\\d+) output errors");
        v[4] = find(reply, "Received (\\d+) broadcasts");
        v[5] = find(reply, "\\((\\d+) multicast\\)");
        v[6] = find(reply, "packets input, (\\d+) bytes");
        v[7] = find(reply, "packets output, (\\d+) bytes");
        v[8] = find(reply, "(\\d+) output buffer failures");
        v[9] = find(reply, "BW (\\d+) Kbit");
        return v;
    }

    private static long find(String text, String regex)
    {
        Matcher m = Pattern.compile(regex).matcher(text);
        // Only the first match counts, and a counter missing from the reply reads 0.
        return m.find() ? Long.parseLong(m.group(1)) : 0;
    }

    private synchronized void poll()
    {
        if (device == null || portName == null)
            return;
        String reply = device.getConsole().executeCommand(device.getCliPrefix(),
            "/exec/show/interfaces/" + CliSession.formatInterfaceName(portName) + "/CR")[0];
        // A null reply, an error reply or a timeout leaves last untouched, so the next good poll
        // measures across the gap.
        if (reply == null || reply.startsWith("%") || reply.equals(CliSession.TIMED_OUT))
            return;
        long now = System.currentTimeMillis();
        long[] v = parse(reply);
        // The time check keeps secs above zero, so there is no division by zero.
        if (last != null && now > lastTime) {
            double secs = (now - lastTime) / 1000.0;
            StringBuffer text = new StringBuffer(portName).append('\n');
            switch (statIndex) {
            case 0:
                // Bytes in plus out, as bits per second, over the bandwidth in bit/s. For example,
                // 1,250,000 bytes in 10 s is 1,000,000 bit/s, which on BW 100000 Kbit is 1 %. A
                // bandwidth of 0 plots 0.
                double bits = (v[6] - last[6] + v[7] - last[7]) * 8 / secs;
                double pct = v[9] > 0 ? bits * 100 / (v[9] * 1000.0) : 0;
                plot(text, "% Utilization", now, pct);
                break;
            case 1:
                plot(text, "Transmitted packets", now, (v[1] - last[1]) / secs);
                plot(text, "Received packets", now, (v[0] - last[0]) / secs);
                break;
            case 2:
                plot(text, "Broadcast packets", now, (v[4] - last[4]) / secs);
                plot(text, "Multicast packets", now, (v[5] - last[5]) / secs);
                break;
            case 3:
                // These three plot the raw change since the last poll, not a per-second rate.
                plot(text, "Input errors", now, v[2] - last[2]);
                plot(text, "Output errors", now, v[3] - last[3]);
                plot(text, "Drops", now, v[8] - last[8]);
                break;
            }
            owner.showValues(text.toString());
        }
        last = v;
        lastTime = now;
    }

    private void plot(StringBuffer text, String series, long now, double value)
    {
        target.newObservation(series, now, value);
        // Rounds to two decimals for the text: 3.14159 gives 314, then 3.14.
        text.append(series).append(": ").append(Math.round(value * 100) / 100.0).append('\n');
    }
}
