package app.device;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Handler of Remove From Cluster...: a window listing the cluster's members (all but the
 * commander); the chosen members are removed through the commander ("no cluster member N"),
 * then the cluster data is read again.
 */
public class RemoveFromClusterDialog implements MenuHandler, ActionListener
{
    private final AppContext context;
    private ActionRequest window;
    private JList list;
    private List members = new ArrayList();

    public RemoveFromClusterDialog(AppContext context)
    {
        this.context = context;
    }

    public void prepare(String item)
    {
    }

    public ActionRequest launch(String item)
    {
        if (window == null)
        {
            window = new ActionRequest(context, "Remove From Cluster");
            list = new JList();
            JButton remove = new JButton("Remove");
            remove.addActionListener(this);
            JPanel buttons = new JPanel();
            buttons.add(remove);
            window.getContentPane().add(new JLabel("Select the members to remove from the cluster:"), BorderLayout.NORTH);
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

    /** Lists the current members and brings the window to the front. */
    public void activate()
    {
        if (window == null)
        {
            launch(null);
            return;
        }
        members = new ArrayList();
        List names = new ArrayList();
        ClusterData data = getClusterData();
        if (data != null)
        {
            for (Iterator it = data.getSwitches().iterator(); it.hasNext();)
            {
                Device d = (Device)it.next();
                if (d.isClusterMember() && !d.isCommander())
                {
                    members.add(d);
                    names.add(d.getNumber() + "  " + d.getName());
                }
            }
        }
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

    /** Remove: sends the removal of each chosen member through the commander. */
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
            Device member = (Device)members.get(chosen[i]);
            try
            {
                commands.removeMember(String.valueOf(member.getNumber()));
            }
            catch (ConfigException3 ex)
            {
                Dialogs.showError(context.getFrame(), "Remove From Cluster", ex.getMessage());
                break;
            }
        }
        context.getClusterContext().getRefresher().addListener(new ClusterRefreshTask(this));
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

    /** Reads the cluster data again off the event thread, then lists the members anew. */
    private static final class ClusterRefreshTask implements Runnable
    {
        private final RemoveFromClusterDialog dialog;

        ClusterRefreshTask(RemoveFromClusterDialog dialog)
        {
            this.dialog = dialog;
        }

        public void run()
        {
            dialog.context.getClusterContext().refresh("clusterdata");
            javax.swing.SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    if (dialog.window != null)
                        dialog.activate();
                }
            });
        }
    }
}
