/*
 * Loads the global sequence, the sequence names and one task row per port from the device's
 * CommandQuery service, and writes changes back on save, stopping at the first reply checkResponse
 * rejects. The Run button starts a RateSelectionTask thread and, unless one is already polling, a
 * StatusUpgradeTask thread. The upgrading, syncRunning and executing flags are shared with those
 * threads through setExecuting and the static accessors. The choices offered to port rows mark the
 * global sequence with "(Global)", and save strips that mark before writing.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Device > LRE Rate Selection...: the global sequence, each port's rate selection (a TaskRow: its
 * sequence, status, the profile chosen and whether it is locked), the ports to run rate selection
 * on, and the sequences (Configure Sequences). StatusUpgradeTask and RateSelectionTask reach the
 * panel through the static accessors.
 */
public class SequencePanel extends BasePage implements TaskPanel
{
    private ComboField globalTarget;
    private WDTaskTable statusRows;
    private StringTextCell selection;
    private LabeledButton runButton;
    private LabeledButton sequencesButton;
    /**
     * Global sequence as read on the last load; "None" until the first load.
     */
    private String globalValue = "None";
    /**
     * Choices for the port rows: "None" first, then each sequence name, with the global one
     * marked; replaced on every load, and the getter returns this list itself.
     */
    private List targets = new ArrayList();
    /**
     * upgrading is raised by Run and by setExecuting(true); syncRunning keeps a second status
     * thread from starting while one runs; both can be cleared only through the static setters.
     */
    private boolean upgrading;
    private boolean syncRunning;
    private boolean executing;

    public SequencePanel(AppContext context)
    {
        super(context);
    }

    /** The global sequence, the status table (one TaskRow per port) and the rate selection field. */
    protected void buildComponents()
    {
        setTitle("LRE Rate Selection");
        setHelpId("ratewin");
        globalTarget = new ComboField("Global Sequence:");
        addComponent(globalTarget);
        statusRows = new WDTaskTable(context, new String[] { "Interface", "Enabled", "Sequence", "Status", "Locked" });
        // Only the Enabled, Sequence and Locked cells can be edited, and these are the three that
        // save reads.
        statusRows.setEditableColumns(new boolean[] { false, true, true, false, true });
        addComponent(statusRows);
        FieldGroup run = new FieldGroup(false);
        selection = new StringTextCell("Run Rate Selection on Interfaces (blank for all):", 20);
        run.add(selection);
        runButton = new LabeledButton("Run");
        runButton.addCellListener(this);
        run.add(runButton);
        addComponent(run);
        sequencesButton = new LabeledButton("Configure Sequences...");
        sequencesButton.addCellListener(this);
        addComponent(sequencesButton);
        // The page handles the load and save of its own sequence.
        setSequenceListener(this);
    }

    private Device device()
    {
        // Looked up from the context on each call rather than held.
        return (Device)ContextLocator.forContext(context).getDeviceContext();
    }

    private CommandQuery query() throws HelpException
    {
        return (CommandQuery)device().getInstance(CommandQuery.class, this);
    }

    public void onSequenceLoad(BaseComponent2 c) throws Exception
    {
        CommandQuery query = query();
        globalValue = query.getStatus();
        targets = new ArrayList();
        targets.add("None");
        for (Iterator i = query.getAllEntries().iterator(); i.hasNext();) {
            String name = ((NamedGroup)i.next()).getName();
            // With global "seqA" and sequences seqA and seqB, targets become None, seqA(Global),
            // seqB.
            targets.add(name.equals(globalValue) ? name + "(Global)" : name);
        }
        List names = new ArrayList(targets);
        // The global combo shows bare names, so in a copy the marked entry goes back to its plain
        // name; targets keeps the mark for the port rows.
        if (names.indexOf(globalValue + "(Global)") != -1) {
            names.set(names.indexOf(globalValue + "(Global)"), globalValue);
        }
        globalTarget.setItems(names);
        globalTarget.setValue(globalValue);
        // Each load starts with no port marked as still executing.
        executing = false;
        List rows = new ArrayList();
        for (Iterator i = query.getAllNames().iterator(); i.hasNext();) {
            rows.add(new TaskRow(this, (Tasklet)i.next()));
        }
        statusRows.setRows(rows);
    }

    /** The global sequence, then each port's sequence and lock as changed in its row. */
    public boolean onSequenceSave(BaseComponent2 c) throws Exception
    {
        CommandQuery query = query();
        // reply holds the latest answer; the loop condition ends the port writes at the first
        // answer that checkResponse rejects.
        String reply = "";
        if (globalTarget.isChanged()) {
            reply = query.setField("global", (String)globalTarget.getValue());
        }
        for (Iterator i = statusRows.getRows().iterator(); checkResponse(reply) && i.hasNext();) {
            TaskRow row = (TaskRow)i.next();
            if (row.isEnabledSelected() || row.isTargetSelected()) {
                String target = (String)row.getTargetCombo().getValue();
                if (target.endsWith("(Global)")) {
                    // "(Global)" is eight characters, so "seqA(Global)" is written as "seqA".
                    target = target.substring(0, target.length() - 8);
                }
                // When the Enabled box is unchecked, "None" is written, whatever sequence the row
                // shows.
                reply = query.setField(row.getName(), row.getEnabledBox().isChecked() ? target : "None");
            }
            // The lock is written only if the sequence write before it passed.
            if (checkResponse(reply) && row.isActiveSelected()) {
                reply = query.setFlag(row.getName(), row.getActiveBox().isChecked());
            }
        }
        if (!checkResponse(reply)) {
            // The error shown is the last reply, the one that failed.
            showError(reply);
            return false;
        }
        return true;
    }

    public void onCellAdded(BaseComponent2 c)
    {
        if (c == runButton) {
            // Rate selection runs on the switch; the status rows follow it until it is through.
            upgrading = true;
            new Thread(new RateSelectionTask(this, device(), null)).start();
            // The flag is set before the thread starts, so pressing Run again while polling starts
            // only another rate selection, not a second poller.
            if (!syncRunning) {
                syncRunning = true;
                new Thread(new StatusUpgradeTask(this, null)).start();
            }
        } else if (c == sequencesButton) {
            // The sequence page gets a holder marked local whose accessor is this device's
            // CommandQuery; if the lookup throws, its message is shown and no page opens.
            DeviceHolder holder = new DeviceHolder();
            holder.local = true;
            try {
                holder.accessor = (DeviceAccessor)query();
            } catch (HelpException e) {
                showError(e.getMessage());
                return;
            }
            openPage(new SequencePage(holder, context));
            startAsync();
        }
    }

    public List getTargetList()
    {
        return targets;
    }

    public String getGlobalValue()
    {
        return globalValue;
    }

    public ComboField getGlobalTarget()
    {
        return globalTarget;
    }

    /** A port still executing keeps the status rows polled. */
    public void setExecuting(boolean executing)
    {
        // false only lowers executing; upgrading is left as it is.
        this.executing = executing;
        if (executing) {
            upgrading = true;
        }
    }

    public WDTaskTable getPanelHandler()
    {
        return statusRows;
    }

    /**
     * Static accessors through which the task threads read and set the panel's private state.
     */
    static AppContext getAppContext(SequencePanel panel)
    {
        return panel.context;
    }

    static boolean isUpgrading(SequencePanel panel)
    {
        return panel.upgrading;
    }

    static void setUpgrading(SequencePanel panel, boolean upgrading)
    {
        panel.upgrading = upgrading;
    }

    static void setSyncRunning(SequencePanel panel, boolean running)
    {
        panel.syncRunning = running;
    }

    static WDTaskTable getStatusRows(SequencePanel panel)
    {
        return panel.statusRows;
    }

    static StringTextCell getSelection(SequencePanel panel)
    {
        return panel.selection;
    }

    static void showError(SequencePanel panel, String message)
    {
        panel.showError(message);
    }
}
