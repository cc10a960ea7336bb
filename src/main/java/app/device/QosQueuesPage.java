package app.device;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * The QoS Queues window (Device > QoS > Queues...): the chosen switch's interfaces, each with its
 * queue settings as "show mls qos interface queueing" gives them (the queue-set an interface is
 * mapped to, and the minimum reserve level of each of its queues where it has them), shown in the
 * tabs of QoSQueueConfigTask. OK or Apply sends the interfaces whose settings the tabs changed.
 */
public class QosQueuesPage extends BasePage implements DataHandler
{
    protected Network devices;
    protected AclManager interfaces;
    protected QoSQueueConfigTask queueTask;
    /** The queue-set of each interface as read. */
    private Map loadedSets = new IdentityHashMap();
    /** The minimum reserve levels of each interface as read. */
    private Map loadedReserves = new IdentityHashMap();
    /** The rows of the interfaces last chosen. */
    private int[] chosen = { 0 };

    public QosQueuesPage(AppContext context)
    {
        super(context);
    }

    public void buildComponents()
    {
        setTitle("QoS Queues");
        devices = new Network(context, null, this);
        devices.setMenuPath(">Device>QoS>Queues...");
        devices.addListener((CellEventListener)this);
        addGroup(devices);
        interfaces = new AclManager();
        interfaces.setSequenceListener(this);
        interfaces.addCellListener(this);
        Device device = devices.getDevice();
        if (device == null) {
            return;
        }
        readInterfaces(device);   // the tabs the task shows depend on the first interface
        interfaces.setSelectedIndex(0);
        queueTask = new QoSQueueConfigTask(context, devices, interfaces, this);
        queueTask.configure();
        addContent(queueTask);
    }

    /** Reads the interfaces, the queue-set each is mapped to and the minimum reserve levels of its queues. */
    private void readInterfaces(Device device)
    {
        List rows = new ArrayList();
        String reply = device.getSession().execute("/exec/show/mls/qos/interface/queueing/CR")[0];
        StringTokenizer lines = new StringTokenizer(reply == null ? "" : reply, "\n");
        QueueLimitConfig entry = null;
        while (lines.hasMoreTokens()) {
            String line = lines.nextToken().trim();
            if (line.indexOf("Ethernet") != -1 && line.indexOf(' ') == -1) {
                entry = new QueueLimitConfig(line);
                entry.setIndex(1);
                rows.add(entry);
            } else if (entry != null && line.startsWith("The port is mapped to qset")) {
                entry.setIndex(Integer.parseInt(line.substring(line.indexOf(':') + 1).trim()));
            } else if (entry != null && line.startsWith("The port min-reserve levels")) {
                String[] w = line.substring(line.indexOf(':') + 1).trim().split(" +");
                entry.setQueueLimits(new int[w.length]);
                for (int i = 0; i < w.length; i++)
                    entry.getQueueLimits()[i] = Integer.parseInt(w[i]);
            }
        }
        loadedSets.clear();
        loadedReserves.clear();
        for (int i = 0; i < rows.size(); i++) {
            QueueLimitConfig row = (QueueLimitConfig) rows.get(i);
            loadedSets.put(row, new Integer(row.getIndex()));
            loadedReserves.put(row, row.getQueueLimits() == null ? null : row.getQueueLimits().clone());
        }
        int[] keep = chosen;   // selecting them again sets chosen as each comes
        interfaces.setRows(rows);
        interfaces.setSelectedIndex(keep[0] < rows.size() ? keep[0] : 0);   // the new rows cleared the selection: the interfaces chosen stay chosen
        for (int i = 1; i < keep.length && keep[i] < rows.size(); i++)
            interfaces.table.addRowSelectionInterval(keep[i], keep[i]);
    }

    public void onCellUpdated(BaseComponent2 c)
    {
        if (c == devices) {
            startAsync();
        }
    }

    public void onSequenceLoad(BaseComponent2 c) throws Exception
    {
        Device device = devices.getDevice();
        if (c == interfaces && device != null) {
            readInterfaces(device);
        }
    }

    /**
     * Other interfaces were selected: the other tabs show their values. None selected (as new rows
     * are set, before the choice is selected again) leaves them as they are.
     */
    public void onCellRemoved(BaseComponent2 c)
    {
        if (c != interfaces || queueTask == null || interfaces.isSelectionEmpty()) {
            return;
        }
        chosen = interfaces.table.getSelectedRows();
        for (BaseComponent2 tab = queueTask.taskList.getFirstChild(); tab != null; tab = tab.getNext()) {
            if (tab != queueTask.interfaceQueueTask) {
                tab.onLoad();
            }
        }
    }

    /**
     * Saves the tabs, then sends "queue-set N" to each interface whose queue-set they changed and
     * "wrr-queue min-reserve Q L" for each queue whose minimum reserve level they changed.
     */
    public boolean saveAll() throws Exception
    {
        if (!super.saveAll()) {
            return false;
        }
        Device device = devices.getDevice();
        List rows = interfaces.getAllRows();
        boolean ok = true;
        for (int i = 0; i < rows.size(); i++) {
            IndexedEntry entry = (IndexedEntry) rows.get(i);
            if (!loadedSets.get(entry).equals(new Integer(entry.getIndex()))) {
                String reply = device.getSession().execute("/interface/" + CliSession.formatInterfaceName(entry.getName())
                    + "/queue-set/" + entry.getIndex() + "/CR")[0];
                if (checkResponse(reply)) {
                    loadedSets.put(entry, new Integer(entry.getIndex()));
                } else {
                    showError(reply);
                    ok = false;
                }
            }
            int[] levels = ((QueueLimitConfig) entry).getQueueLimits(), loaded = (int[]) loadedReserves.get(entry);
            for (int q = 0; levels != null && q < levels.length; q++) {
                if (loaded[q] != levels[q]) {
                    String reply = device.getSession().execute("/interface/" + CliSession.formatInterfaceName(entry.getName())
                        + "/wrr-queue/min-reserve/" + (q + 1) + "/" + levels[q] + "/CR")[0];
                    if (checkResponse(reply)) {
                        loaded[q] = levels[q];
                    } else {
                        showError(reply);
                        ok = false;
                    }
                }
            }
        }
        return ok;
    }

    /** The tabs changed the interfaces' queue values; saveAll sends them. */
    public void setIndex(int index)
    {
    }

    public void setStage(int stage)
    {
    }
}
