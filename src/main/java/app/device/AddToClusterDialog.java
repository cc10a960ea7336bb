package app.device;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * Handler of Cluster>Add To Cluster...: a window listing the cluster's candidates; the chosen ones
 * are added through the commander ("cluster member mac M [password P]"), then the cluster data is
 * read again.
 */
public class AddToClusterDialog extends ClusterMembershipDialog
{
    private JPasswordField password;

    public AddToClusterDialog(AppContext context)
    {
        super(context, "Add To Cluster");
    }

    protected List listed(ClusterData data)
    {
        List candidates = new ArrayList();
        for (Iterator it = data.getOtherDevices().iterator(); it.hasNext();)
        {
            Device d = (Device)it.next();
            if (d.getType() == Device.TYPE_CANDIDATE)
                candidates.add(d);
        }
        return candidates;
    }

    protected String describe(Device d)
    {
        return d.getName() + "  " + d.model + "  " + d.id;
    }

    protected void apply(ClusterCommands commands, Device d) throws ConfigException3
    {
        commands.addMacMember(d.id, new String(password.getPassword()));
    }

    protected void addControls(JPanel buttons, JButton action, ActionRequest window)
    {
        window.getContentPane().add(new JLabel("Select the candidates to add to the cluster:"), BorderLayout.NORTH);
        password = new JPasswordField(12);
        buttons.add(new JLabel("Password:"));
        buttons.add(password);
        action.setText("Add");
    }
}
