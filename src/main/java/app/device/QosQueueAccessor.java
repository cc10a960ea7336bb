package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The queues of a stack switch: four egress queues per interface, weighted by "srr-queue bandwidth
 * share|shape" and given their buffers and thresholds by a queue-set ("mls qos queue-set output
 * N"); two ingress queues ("mls qos srr-queue input"); and the maps that give each CoS and DSCP
 * value its queue and threshold in each direction, read from "show mls qos maps
 * cos-input-q|cos-output-q|dscp-input-q|dscp-output-q" and written with "mls qos srr-queue
 * input|output cos-map|dscp-map queue Q threshold T values".
 */
public class QosQueueAccessor extends dpu
{
    /** One map entry as the switch shows it: queue-threshold. */
    private static final Pattern ENTRY = Pattern.compile("([0-9]+)-([0-9]+)");

    public BandwidthRange getBandwidth()
    {
        return new BandwidthRange(1, 255);
    }

    public int getQueueCount()
    {
        return 4;
    }

    public void setCosToQueue(int[] cosToQueue) throws CliException
    {
        writeQueueMap("cos", "output", 0, cosToQueue);
    }

    public void setQueueMap(int[] queueMap) throws CliException
    {
        writeQueueMap("cos", "input", 0, queueMap);
    }

    public void setDscpQueueMap(int[] dscpToQueue) throws CliException
    {
        writeQueueMap("dscp", "output", 0, dscpToQueue);
    }

    public void setThresholdMap(int[] dscpToThreshold) throws CliException
    {
        writeQueueMap("dscp", "input", 1, dscpToThreshold);
    }

    public void setDscpThresholds(int[] dscpToThreshold) throws CliException
    {
        writeQueueMap("dscp", "output", 1, dscpToThreshold);
    }

    public void setDscpDropMap(int[] dscpToThreshold) throws CliException
    {
        writeQueueMap("dscp", "output", 1, dscpToThreshold);
    }

    public void setCosThresholds(int[] cosToThreshold) throws CliException
    {
        writeQueueMap("cos", "input", 1, cosToThreshold);
    }

    public void setThresholdsByCos(int[] cosToThreshold) throws CliException
    {
        writeQueueMap("cos", "output", 1, cosToThreshold);
    }

    /**
     * Each interface shares its bandwidth among the four queues by the weights; a shaping weight of
     * 0 shapes none. The setting declares no CliException: a refusal fails unchecked, with the
     * switch's answer.
     */
    public void setQueueShaping(int[] shares, int[] shaping, List interfaces)
    {
        DeviceBase console = getDevice().getConsole();
        for (Iterator it = interfaces.iterator(); it.hasNext();) {
            String name = (String) it.next();
            String[] replies = { console.configureInterface(null, name, "srr-queue/bandwidth/share" + QosMapAccessor.list(shares)),
                console.configureInterface(null, name, "srr-queue/bandwidth/shape" + QosMapAccessor.list(shaping)) };
            for (int i = 0; i < replies.length; i++) {
                if (!taken(replies[i])) {
                    throw new IllegalStateException(String.valueOf(replies[i]).trim());
                }
            }
        }
    }

    /** The set's buffer per queue (column 1), then each queue's thresholds, reserve and maximum (columns 2-5). */
    public void applyQueueSet(QueueSet queueSet) throws CliException
    {
        String set = "/configure/mls/qos/queue-set/output/" + queueSet.getQsetId();
        int[] buffers = new int[4];
        for (int q = 1; q <= 4; q++) {
            buffers[q - 1] = queueSet.getRow(q)[1];
        }
        check(send(set + "/buffers" + QosMapAccessor.list(buffers) + "/CR"));
        for (int q = 1; q <= 4; q++) {
            int[] row = queueSet.getRow(q);
            check(send(set + "/threshold/" + q + "/" + row[2] + "/" + row[3] + "/" + row[4] + "/" + row[5] + "/CR"));
        }
    }

    public void applyQsetId(int qsetId, List interfaces) throws CliException
    {
        for (Iterator it = interfaces.iterator(); it.hasNext();) {
            check(getDevice().getConsole().configureInterface(null, (String) it.next(), "queue-set/" + qsetId));
        }
    }

    /** The ingress settings tell whether the switch took them. */
    public boolean setIngressPriority(int queue, int bandwidth)
    {
        return taken(send("/configure/mls/qos/srr-queue/input/priority-queue/" + queue + "/bandwidth/" + bandwidth + "/CR"));
    }

    public boolean setIngressBandwidth(int[] weights)
    {
        return taken(send("/configure/mls/qos/srr-queue/input/bandwidth" + QosMapAccessor.list(weights) + "/CR"));
    }

    public boolean setIngressLimit(int[] limits)
    {
        return taken(send("/configure/mls/qos/srr-queue/input/buffers" + QosMapAccessor.list(limits) + "/CR"));
    }

    public boolean setIngressThresholds(int[][] thresholds)
    {
        boolean taken = true;
        for (int q = 0; q < thresholds.length; q++) {
            taken &= taken(send("/configure/mls/qos/srr-queue/input/threshold/" + (q + 1) + QosMapAccessor.list(thresholds[q]) + "/CR"));
        }
        return taken;
    }

    /**
     * The queue (row 0) and threshold (row 1) of each value of a map, in the order the switch lists
     * them. A map not shown in full throws CliException with the switch's answer.
     */
    int[][] readQueueMap(String name, int size) throws CliException
    {
        int[][] map = new int[2][size];
        String reply = send("/exec/show/mls/qos/maps/" + name + "/CR");
        Matcher m = ENTRY.matcher(reply == null ? "" : reply);
        for (int i = 0; i < size; i++) {
            if (!m.find()) {
                throw new CliException(String.valueOf(reply).trim());
            }
            map[0][i] = Integer.parseInt(m.group(1));
            map[1][i] = Integer.parseInt(m.group(2));
        }
        return map;
    }

    /**
     * Gives each value of a map the queue (row 0) or threshold (row 1) in values and keeps the
     * other: one command per queue and threshold, eight values at most a command.
     */
    private void writeQueueMap(String kind, String direction, int row, int[] values) throws CliException
    {
        int[][] map = readQueueMap(kind + "-" + direction + "-q", values.length);
        map[row] = values;
        for (int q = 1; q <= 4; q++) {
            for (int t = 1; t <= 3; t++) {
                List group = new ArrayList();
                for (int v = 0; v < values.length; v++) {
                    if (map[0][v] == q && map[1][v] == t) {
                        group.add(new Integer(v));
                    }
                }
                for (int i = 0; i < group.size(); i += 8) {
                    StringBuffer b = new StringBuffer("/configure/mls/qos/srr-queue/" + direction + "/" + kind + "-map/queue/" + q
                        + "/threshold/" + t);
                    for (int j = i; j < i + 8 && j < group.size(); j++) {
                        b.append('/').append(group.get(j));
                    }
                    check(send(b.append("/CR").toString()));
                }
            }
        }
    }

    private String send(String path)
    {
        return getDevice().getSession().execute(path)[0];
    }

    /** Nothing in answer: the switch took the command. */
    private static boolean taken(String reply)
    {
        return reply != null && reply.trim().length() == 0;
    }

    /** A refusal (any answer, or none) throws CliException with the switch's answer. */
    private static void check(String reply) throws CliException
    {
        QosClassMaps.check(new String[] { reply });
    }
}
