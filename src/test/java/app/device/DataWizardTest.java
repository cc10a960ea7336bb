package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * Finishing the Data wizard for one port of a cluster member gives the port an ingress policy on
 * that switch, policed at the rate typed in Advanced Options, and leaves the device's configuration
 * job free.
 */
public class DataWizardTest {
    private SwitchFixture f;

    @After
    public void stop() {
        f.stop();
    }

    @Test
    public void onePortGetsAnIngressPolicyPolicedAtTheTypedRateAndTheJobIsReleased() throws Exception {
        f = ClusterDiscoveryTest.fixture("WS-C3750-24P", 1);
        Device device = ClusterDiscoveryTest.discover(f).getDevice("sw1-m1");
        String port = "FastEthernet1/0/1";

        DataWizard wizard = new DataWizard(f.context);
        wizard.buildPages();
        Map chosen = new HashMap();
        chosen.put(device, Collections.singletonList(port));
        wizard.interfaceSelector = new PortSelectionPanel(f.context, ">Device>AVVID Wizards>Data...",
            new DeviceEntry(device), 0, chosen);
        wizard.priorityTable.addEntry(new TableRow2(wizard, (ApplicationDef) wizard.applications.get(0)));   // as chosen
        wizard.priorityTable.addEntry(new TableRow2(wizard, (ApplicationDef) wizard.applications.get(1)));
        JTable priorities = (JTable) L2JobsTest.member(wizard.priorityTable, "table");
        assertTrue(priorities.editCellAt(1, 1));   // the second application's Priority, chosen in its cell
        ((JComboBox) priorities.getEditorComponent()).setSelectedIndex(2);   // the choice ends the edit
        wizard.priorityTable.setSelectedIndex(0);
        DataWizardPanel advanced = (DataWizardPanel) wizard.createCliPage(wizard.advancedButton);   // Advanced Options...
        advanced.getComponent();
        JTable rates = (JTable) L2JobsTest.member(advanced.table, "table");
        assertTrue(rates.editCellAt(0, 4));   // Max Rate, typed into its cell
        JTextField rate = (JTextField) rates.getEditorComponent();
        rate.setText("3000000");
        assertFalse(rates.getCellEditor().stopCellEditing());   // refused as the cell refuses it, and OK with it
        assertEquals("Value (3000000) is out of range: [8-2000000].", rate.getToolTipText());
        assertFalse(advanced.validate());
        rate.setText("50000");
        assertTrue(rates.getCellEditor().stopCellEditing());
        wizard.onPageFinished(wizard.priorityPage);
        wizard.applyConfiguration(new ProgressLog());

        String config = f.run("/es1/exec/show/running-config/CR")[0];
        assertTrue(config, config.indexOf("    set ip dscp 26\n    police 50000 ") != -1);
        assertTrue(config, config.indexOf("    set ip dscp 10\n    police 96000 ") != -1);   // Medium Priority (AF1)
        assertTrue(config, config.indexOf("interface FastEthernet1/0/1\n srr-queue bandwidth share 10 20 40 80\n"
            + " srr-queue bandwidth shape 0 0 0 0\n queue-set 1\n service-policy input datawizard_policy\n") != -1);
        try {
            device.getConfigJob().lock(Thread.currentThread());
            fail("the wizard left the configuration job of " + device.getName() + " locked");
        } catch (JobException expected) {
        }
    }

    /** Next on the interface page with no interface chosen is refused with the wizard's own message. */
    @Test
    public void nextWithoutAnInterfaceIsRefused() throws Exception {
        f = new SwitchFixture("WS-C3750-24P");
        ClusterDiscoveryTest.discover(f);
        final AbstractButton next = AdminJobsTest.button(new DataWizard(f.context).getComponent(), "Next >");
        Runnable click = new Runnable() {
            public void run() {
                next.doClick();
            }
        };
        SwingUtilities.invokeAndWait(click);   // past the welcome page
        String message = PortJobsTest.message(click);
        assertTrue(message, message != null && message.startsWith("No interface selected."));
    }
}
