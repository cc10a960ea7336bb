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
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;

/**
 * Handler of Cluster>Add To Cluster...: a window listing the cluster's candidates; the chosen ones
 * are added through the commander ("cluster member mac M [password P]"), then the cluster data is
 * read again.
 */
public class AddToClusterDialog implements MenuHandler, ActionListener
{
    private final AppContext context;
    private ActionRequest window;
    private JList list;
    private JPasswordField password;
    private List candidates = new ArrayList();

    public AddToClusterDialog(AppContext context)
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
            window = new ActionRequest(context, "Add To Cluster");
            list = new JList();
            password = new JPasswordField(12);
            JButton add = new JButton("Add");
            add.addActionListener(this);
            JPanel buttons = new JPanel();
            buttons.add(new JLabel("Password:"));
            buttons.add(password);
            buttons.add(add);
            window.getContentPane().add(new JLabel("Select the candidates to add to the cluster:"), BorderLayout.NORTH);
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

    /** Lists the current candidates and brings the window to the front. */
    public void activate()
    {
        candidates = new ArrayList();
        List names = new ArrayList();
        ClusterData data = getClusterData();
        if (data != null)
        {
            for (Iterator it = data.getOtherDevices().iterator(); it.hasNext();)
            {
                Device d = (Device)it.next();
                if (d.getType() == Device.TYPE_CANDIDATE)
                {
                    candidates.add(d);
                    names.add(d.getName() + "  " + d.model + "  " + d.id);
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

    /** Add: sends the addition of each chosen candidate through the commander. */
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
                commands.addMacMember(((Device)candidates.get(chosen[i])).id, new String(password.getPassword()));
            }
            catch (ConfigException3 ex)
            {
                Dialogs.showError(context.getFrame(), "Add To Cluster", ex.getMessage());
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
