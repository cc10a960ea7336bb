package app.device;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A window that lists switches of the cluster data (Add To Cluster, Remove From Cluster); the
 * chosen ones are changed through the commander's cluster commands, then the cluster data is read
 * again and the list shown anew.
 */
public abstract class ClusterMembershipDialog implements MenuHandler, ActionListener
{
    protected final AppContext context;
    private final String title;
    private ActionRequest window;
    private JList list;
    private List devices = new ArrayList();

    protected ClusterMembershipDialog(AppContext context, String title)
    {
        this.context = context;
        this.title = title;
    }

    /** The switches of the data that the window lists. */
    protected abstract List listed(ClusterData data);

    /** The line of a listed switch. */
    protected abstract String describe(Device d);

    /** Changes the cluster for one chosen switch. */
    protected abstract void apply(ClusterCommands commands, Device d) throws ConfigException3;

    /** The text above the list and the button, with any fields beside it. */
    protected abstract void addControls(JPanel buttons, JButton action, ActionRequest window);

    public void prepare(String item)
    {
    }

    public ActionRequest launch(String item)
    {
        if (window == null)
        {
            window = new ActionRequest(context, title);
            list = new JList();
            JButton action = new JButton();
            action.addActionListener(this);
            JPanel buttons = new JPanel();
            addControls(buttons, action, window);
            buttons.add(action);
            window.getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
            window.getContentPane().add(buttons, BorderLayout.SOUTH);
            window.addListener(new NoOpListener()
            {
                public void onClose(ActionRequest closed)
                {
                    window = null;
                }
            });
        }
        activate();
        return window;
    }

    /** Lists the switches anew and brings the window to the front. */
    public void activate()
    {
        if (window == null)
        {
            launch(null);
            return;
        }
        devices = new ArrayList();
        List names = new ArrayList();
        ClusterData data = getClusterData();
        if (data != null)
            devices = listed(data);
        for (Iterator it = devices.iterator(); it.hasNext();)
            names.add(describe((Device)it.next()));
        list.setListData(names.toArray());
        window.bringToFront();
    }

    public boolean isActive(String item)
    {
        return window != null;
    }

    public void setLabel(String item, String label)
    {
    }

    /** The button: sends the change of each chosen switch through the commander. */
    public void actionPerformed(ActionEvent e)
    {
        int[] chosen = list.getSelectedIndices();
        ClusterData data = getClusterData();
        if (chosen.length == 0 || data == null)
            return;
        ClusterCommands commands = new ClusterCommands();
        commands.setContext(context);
        commands.visit(data.getCommander());
        for (int i = 0; i < chosen.length; i++)
        {
            try
            {
                apply(commands, (Device)devices.get(chosen[i]));
            }
            catch (ConfigException3 ex)
            {
                Dialogs.showError(context.getFrame(), title, ex.getMessage());
                break;
            }
        }
        context.getClusterContext().getRefresher().addListener(new Runnable()
        {
            public void run()   // reads the cluster data again off the event thread, then lists anew
            {
                context.getClusterContext().refresh("clusterdata");
                javax.swing.SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        if (window != null)
                            activate();
                    }
                });
            }
        });
    }

    private ClusterData getClusterData()
    {
        try
        {
            return (ClusterData)context.getClusterService().getAdapter("clusterdata");
        }
        catch (ClusterException e)
        {
            return null;
        }
    }
}
