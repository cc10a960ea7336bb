/*
 * Opens the Preferences window, keeping at most one at a time. launch builds the window on its
 * first call, reading the current values from ClusterFactory with defaults of 5 seconds and false,
 * then brings it to the front. Closing the window clears the reference, so the next launch
 * rebuilds it from the saved values. Apply checks the interval, puts both properties and saves
 * them.
 */
package app.device;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Handler of CMS>Preferences...: the preferences the program reads (the polling interval of the
 * graphs, the brown LED of ports that are shut down), applied to the preferences and saved for the
 * next start.
 */
public class PreferencesDialog implements MenuHandler, ActionListener
{
    private final AppContext context;
    /**
     * Null while no window is open; isActive reports from this field.
     */
    private ActionRequest window;
    private JTextField interval;
    private JCheckBox shutdownPorts;

    public PreferencesDialog(AppContext context)
    {
        this.context = context;
    }

    public void prepare(String item)
    {
    }

    public ActionRequest launch(String item)
    {
        // An open window is reused rather than built again.
        if (window == null)
        {
            ClusterFactory preferences = ClusterFactory.getInstance();
            window = new ActionRequest(context, "Preferences");
            interval = new JTextField(preferences.getProperty("GraphPollingInterval", "5"), 5);
            shutdownPorts = new JCheckBox("Show ports that are shut down in brown",
                Boolean.valueOf(preferences.getProperty("AdminShutdownPorts", "false")).booleanValue());
            // Zero rows and one column: one row for each component added.
            JPanel fields = new JPanel(new GridLayout(0, 1));
            JPanel line = new JPanel();
            line.add(new JLabel("Graph polling interval (seconds):"));
            line.add(interval);
            fields.add(line);
            fields.add(shutdownPorts);
            JButton apply = new JButton("Apply");
            apply.addActionListener(this);
            JPanel buttons = new JPanel();
            buttons.add(apply);
            window.getContentPane().add(fields, BorderLayout.CENTER);
            window.getContentPane().add(buttons, BorderLayout.SOUTH);
            window.addListener(new NoOpListener()
            {
                public void onClose(ActionRequest closed)
                {
                    // Dropping the reference lets the next launch build a new window with fresh
                    // values.
                    window = null;
                }
            });
        }
        window.bringToFront();
        return window;
    }

    public boolean isActive(String item)
    {
        return window != null;
    }

    public void setLabel(String item, String label)
    {
    }

    /** Apply: a polling interval that is not a whole number of seconds (as the graphs read it) is refused. */
    public void actionPerformed(ActionEvent e)
    {
        String seconds = interval.getText().trim();
        // One to four digits with no leading zero, that is 1 to 9999. "0", "05" and "10000" are
        // refused, while " 30 " passes after trimming.
        if (!seconds.matches("[1-9][0-9]{0,3}"))
        {
            Dialogs.showError(context.getFrame(), "Preferences", "The graph polling interval must be a whole number of seconds from 1 to 9999.");
            return;
        }
        ClusterFactory preferences = ClusterFactory.getInstance();
        // The values are put before saving, so if the save fails they stay in the preferences in
        // memory for this run.
        preferences.put("GraphPollingInterval", seconds);
        preferences.put("AdminShutdownPorts", String.valueOf(shutdownPorts.isSelected()));
        try
        {
            preferences.save();
        }
        catch (IOException ex)
        {
            Dialogs.showError(context.getFrame(), "Preferences", "The preferences could not be saved: " + ex.getMessage());
        }
    }
}
