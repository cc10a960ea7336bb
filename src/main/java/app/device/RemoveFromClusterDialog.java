package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import java.awt.BorderLayout;

/**
 * Handler of Remove From Cluster...: a window listing the cluster's members (all but the
 * commander); the chosen members are removed through the commander ("no cluster member N"),
 * then the cluster data is read again.
 */
public class RemoveFromClusterDialog extends ClusterMembershipDialog
{
    public RemoveFromClusterDialog(AppContext context)
    {
        super(context, "Remove From Cluster");
    }

    protected List listed(ClusterData data)
    {
        List members = new ArrayList();
        for (Iterator it = data.getSwitches().iterator(); it.hasNext();)
        {
            Device d = (Device)it.next();
            if (d.isClusterMember() && !d.isCommander())
                members.add(d);
        }
        return members;
    }

    protected String describe(Device d)
    {
        return d.getNumber() + "  " + d.getName();
    }

    protected void apply(ClusterCommands commands, Device d) throws ConfigException3
    {
        commands.removeMember(String.valueOf(d.getNumber()));
    }

    protected void addControls(JPanel buttons, JButton action, ActionRequest window)
    {
        window.getContentPane().add(new JLabel("Select the members to remove from the cluster:"), BorderLayout.NORTH);
        action.setText("Remove");
    }
}
