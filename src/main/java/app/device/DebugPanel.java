/*
 * Builds a debug window holding a grid of paired On/Off buttons, each wired to its own listener
 * object that is given this panel, and shows the window as soon as the panel is constructed. As a
 * MenuHandler it reuses that one window: launch shows it, prepare hides it, and setLabel appends
 * output to it and then closes it.
 */
package app.device;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.JButton;
import javax.swing.JPanel;

public class DebugPanel implements MenuHandler {

    /**
     * Created once by buildControls; every later call shows, hides or closes this same instance.
     */
    public ActionRequest window = null;
    private AppContext owner = null;

    public DebugPanel(AppContext owner) {
        this.owner = owner;
        buildControls();
    }

    private void buildControls() {

        window = new ActionRequest(owner, "Debug Output");
        java.awt.Container panel = window.getContentPane();
        // Seven rows of two fit the fourteen buttons added below. GridLayout fills rows left to
        // right, so each On button sits beside its Off button.
        java.awt.Container group = new JPanel(new GridLayout(7,2));
        JButton cliDebug = new JButton("CLI On");
        // Each listener is a new object given this panel; cliDebug and cliOn are reused as scratch
        // variables for every button.
        ActionListener cliOn = new CliOnAction(this);
        cliDebug.addActionListener(cliOn);
        group.add(cliDebug);
        cliDebug = new JButton("CLI Off");
        cliOn = new CliOffAction(this);
        cliDebug.addActionListener(cliOn);
        group.add(cliDebug);
        cliDebug = new JButton("Cluster Data On");
        cliOn = new ClusterDataOnAction(this);
        cliDebug.addActionListener(cliOn);
        group.add(cliDebug);

        cliDebug = new JButton("Cluster Data Off");
        cliOn = new ClusterDataOffAction(this);
        cliDebug.addActionListener(cliOn);
        group.add(cliDebug);
        
    cliDebug = new JButton("LED data On");
        cliOn = new StartAction(this);
        cliDebug.addActionListener(cliOn);
        group.add(cliDebug);
        
        cliDebug = new JButton("LED data off");
        cliOn = new LedDataOffAction(this);
        cliDebug.addActionListener(cliOn);
        group.add(cliDebug);
        
         cliDebug = new JButton("Topo On");
        cliOn = new TopologyLaunchAction(this);
        cliDebug.addActionListener(cliOn);
        group.add(cliDebug);
        
        cliDebug = new JButton("Topo off");
        cliOn = new TopoOffAction(this);
        cliDebug.addActionListener(cliOn);
        group.add(cliDebug);
        
        cliDebug = new JButton("Router Redundancy On");
        cliOn = new DebugActionListener(this);
        cliDebug.addActionListener(cliOn);
        group.add(cliDebug);
        
        cliDebug = new JButton("Router Redundancy off");
        cliOn = new RedundancyDebugAction(this);
        cliDebug.addActionListener(cliOn);
        group.add(cliDebug);
        
         cliDebug = new JButton("Standby Command On");
        cliOn = new StandbyOnAction(this);
        cliDebug.addActionListener(cliOn);
        group.add(cliDebug);
        
        cliDebug = new JButton("Standby Command off");
        cliOn = new StandbyOffAction(this);
        cliDebug.addActionListener(cliOn);
        group.add(cliDebug);
        
        // The group is placed here and added again below, after the multicast buttons. Those later
        // buttons still appear because they join this same group.
        panel.add(group, BorderLayout.CENTER);
        
    cliDebug = new JButton("Multicast On");
        cliOn = new MulticastToolAction(this);
        cliDebug.addActionListener(cliOn);
        group.add(cliDebug);
        
        cliDebug = new JButton("Multicast off");
        cliOn = new MulticastActionListener(this);
        cliDebug.addActionListener(cliOn);
        group.add(cliDebug);
        
        panel.add(group, BorderLayout.CENTER);
                
        // The window opens at construction, before any launch call.
        window.show();
    }

    /**
     * Hides the window whatever name is passed; isActive likewise answers true for every name.
     */
    public void prepare(String name) {
        window.hide();
    }

    public boolean isActive(String name) {
        return true;
    }

    public ActionRequest launch(String name) {
        window.show();
        return window;
    }

    /**
     * Null or blank output is skipped, so only real text is appended. The window is then closed,
     * and a PropertyVetoException from close is swallowed.
     */
    public void setLabel(String command, String output) {
        if(output != null && !output.trim().equals("")) {
            Dialogs.append(window, window.getOutput(), output);
        }

        try {
            window.close();
        }
        catch(PropertyVetoException ex) { }

    }
}
