package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/** Device > AVVID Wizards: each wizard's finish reaches the cluster's switches. */
public class AvvidWizardsTest {
    /**
     * Set by each test, or by videoWizard, before anything can fail, so that stop() has a fixture
     * to shut down.
     */
    private SwitchFixture f;

    @After
    public void stop() {
        f.stop();
    }

    /** The row of the table for the device's interface (shown by its short name). */
    private static TableRowBase row(VoiceWizard wizard, String device, String iface) {
        // Matches column 0 against the device name and column 2 against the short interface name
        // the table shows (Fa1/0/1 for FastEthernet1/0/1), and returns the first row matching
        // both.
        for (Iterator i = wizard.interfaceTable.getRows().iterator(); i.hasNext();) {
            TableRowBase row = (TableRowBase) i.next();
            if (row.getCell(0).getValue().equals(device) && row.getCell(2).getValue().equals(iface))
                return row;
        }
        // A missing row fails the test with the device and port named, instead of a
        // NullPointerException later.
        throw new AssertionError("no row for " + device + " " + iface);
    }

    @Test
    public void voiceWizardGivesThePhonePortTheVoiceVlanAndTheCallManagerPortItsAccessVlan() throws Exception {
        f = ClusterDiscoveryTest.fixture("WS-C3750-24P", 1);
        ClusterDiscoveryTest.discover(f);
        // the devices as the wizard's chooser lists them
        ClusterData data = (ClusterData) f.context.getClusterService().getAdapter("clusterdata");
        Device commander = data.getCommander();
        Device member = data.getDevice("sw1-m1");

        VoiceWizard wizard = (VoiceWizard) new VoiceWizardMenuItem().createHandler();
        wizard.buildPages();
        wizard.loadClusterData(wizard);
        Map chosen = new HashMap();
        chosen.put(commander, Collections.singletonList("FastEthernet1/0/1"));
        chosen.put(member, Collections.singletonList("FastEthernet1/0/3"));
        // The picker is built already holding the choice, one port on each switch, so no chooser
        // window is needed.
        wizard.devicePicker = new DevicePicker(f.context, null, null, 3, chosen);
        wizard.devicePicker.loadDevices();
        wizard.onPageFinished(wizard.interfacePage);
        // The empty task works as a barrier: invokeAndWait returns only after every event queued
        // earlier has run, including the one that fills the table after the interface page.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // the table takes its rows on the event thread
            }
        });
        // Rows are looked up again for each edit, so each edit goes to whatever row the table
        // holds at that moment.
        row(wizard, "sw1", "Fa1/0/1").getCell(3).setEditedValue("IP Phone");
        row(wizard, "sw1", "Fa1/0/1").getCell(4).setEditedValue("1");
        row(wizard, "sw1-m1", "Fa1/0/3").getCell(3).setEditedValue("Call Manager");
        wizard.onPageFinished(wizard.connectionPage);
        wizard.voiceVlanField.setText("100");
        wizard.applyConfiguration(new ProgressLog());

        // The backslashes keep each slash of the interface name inside one path segment; [0] is
        // the first block of output.
        String phone = f.run("/exec/show/interfaces/FastEthernet1\\/0\\/1/switchport/CR")[0];
        assertTrue(phone, phone.indexOf("Voice VLAN: 100") != -1);
        // The /es1/ prefix reads sw1-m1, the member with esn 1, so this checks the configuration
        // pushed to the member.
        String callManager = f.run("/es1/exec/show/running-config/CR")[0];
        assertTrue(callManager, callManager.indexOf("interface FastEthernet1/0/3\n switchport mode access\n switchport access vlan 100") != -1);
        // the egress queues reach the member too: CoS 5 (voice) goes to queue 4
        String queues = f.run("/es1/exec/show/mls/qos/maps/cos-output-q/CR")[0];
        // Eight entries for CoS 0 to 7; the sixth, CoS 5, reads 4-2.
        assertTrue(queues, queues.indexOf("queue-threshold: 1-1 1-1 2-1 2-1 3-2 4-2 4-2 4-2") != -1);
    }

    /** A port set to Call Manager, then back to Other before Finish, is left as it was. */
    @Test
    public void aCallManagerPortTakenBackIsLeftAlone() throws Exception {
        f = ClusterDiscoveryTest.fixture("WS-C3750-24P", 1);
        Device member = ClusterDiscoveryTest.discover(f).getDevice("sw1-m1");
        VoiceWizard wizard = (VoiceWizard) new VoiceWizardMenuItem().createHandler();
        wizard.buildPages();
        wizard.loadClusterData(wizard);
        wizard.devicePicker = new DevicePicker(f.context, null, null, 3,
            Collections.singletonMap(member, Collections.singletonList("FastEthernet1/0/3")));
        wizard.devicePicker.loadDevices();
        wizard.onPageFinished(wizard.interfacePage);
        L2JobsTest.settle();
        row(wizard, "sw1-m1", "Fa1/0/3").getCell(3).setEditedValue("Call Manager");
        wizard.onPageFinished(wizard.connectionPage);
        // Finishing the connection page a second time, after the row is set back to Other, must
        // replace the Call Manager choice made on the first pass, or the access VLAN would still
        // be written.
        row(wizard, "sw1-m1", "Fa1/0/3").getCell(3).setEditedValue("Other");
        wizard.onPageFinished(wizard.connectionPage);
        wizard.voiceVlanField.setText("100");
        wizard.applyConfiguration(new ProgressLog());

        String config = f.run("/es1/exec/show/running-config/CR")[0];
        assertTrue(config, config.indexOf("switchport access vlan 100") == -1);
    }

    /** The video wizard on the model's switch, past its interfaces page with that port chosen. */
    private VideoWizard videoWizard(String model, String port) throws Exception {
        f = new SwitchFixture(model);
        Device device = ClusterDiscoveryTest.discover(f).getCommander();

        final VideoWizard wizard = (VideoWizard) new VideoWizardMenuItem().createHandler();
        wizard.buildPages();
        wizard.loadClusterData(wizard);
        // The selector is given the commander, the only switch of this standalone fixture, with
        // the single port already chosen.
        wizard.interfaceSelector = new PortSelectionPanel(f.context, ">Device>AVVID Wizards>Video...",
            new DeviceEntry(device), 3, Collections.singletonMap(device, Collections.singletonList(port)));
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                wizard.onPageFinished(wizard.interfacesPage);   // Next runs on the event thread, where the table takes its rows
            }
        });
        return wizard;
    }

    @Test
    public void videoWizardPolicesTheServerPortWithAnIngressPolicy() throws Exception {
        VideoWizard wizard = videoWizard("WS-C3750-24P", "FastEthernet1/0/5");
        // 300 is above 255, so the address is refused.
        PortJobsTest.type(WDTaskTable.getInnerTable(wizard.serverTable), 0, 1, "10.1.1.300");
        wizard.onPageFinished(wizard.serverPage);   // Next refuses it, the cell keeps its own error
        assertEquals("Missing or Ambiguous IP Addresses", wizard.serverTable.getErrorMessage());
        assertEquals("Incorrect IP address format.", ((EditableCell) ((TableRowBase) wizard.serverTable.getRows().get(0)).getCell(1)).getErrorMessage());
        // setValueAt bypasses typing; visit then re-validates the table so the cell's error clears
        // and Advanced Options is enabled.
        WDTaskTable.getInnerTable(wizard.serverTable).setValueAt("10.1.1.5", 0, 1);
        wizard.visit(wizard.serverTable);
        assertTrue(!((TableRowBase) wizard.serverTable.getRows().get(0)).getCell(1).hasError());
        assertTrue(wizard.advancedButton.isEnabled());
        VideoWizardPanel advanced = (VideoWizardPanel) wizard.createCliPage((ShowCliLink) wizard.advancedButton);   // Advanced Options...
        // Building the panel's component first creates the table that the next line types into.
        advanced.getComponent();
        PortJobsTest.type(WDTaskTable.getInnerTable(advanced.table), 0, 2, "70000");   // Max Rate, typed into its cell
        wizard.onPageFinished(wizard.serverPage);
        wizard.applyConfiguration(new ProgressLog());

        String config = f.run("/exec/show/running-config/CR")[0];
        // The class name is the server address with its dots turned into dashes, and police takes
        // the Max Rate typed on the advanced page.
        assertTrue(config, config.indexOf("policy-map videowizard_policy\n  class videowizard_10-1-1-5\n"
            + "    set ip dscp 34\n    police 70000 2000 exceed-action drop") != -1);
        assertTrue(config, config.indexOf("interface FastEthernet1/0/5\n srr-queue bandwidth share 10 20 40 80\n"
            + " srr-queue bandwidth shape 0 0 0 0\n queue-set 1\n service-policy input videowizard_policy\n") != -1);
    }

    /** A switch with the limited policer range offers burst sizes to choose from; the chosen one polices the server port. */
    @Test
    public void videoWizardTakesTheChosenBurstOfTheLimitedRange() throws Exception {
        VideoWizard wizard = videoWizard("WS-C2950ST-24-LRE", "LongReachEthernet0/5");
        PortJobsTest.type(WDTaskTable.getInnerTable(wizard.serverTable), 0, 1, "10.1.1.5");
        TableRowBase row = (TableRowBase) wizard.serverTable.getRows().get(0);
        ((ComboField) row.getCell(3)).box.setSelectedItem("32");   // chosen in its drop-down
        wizard.onPageFinished(wizard.serverPage);
        wizard.applyConfiguration(new ProgressLog());
        String config = f.run("/exec/show/running-config/CR")[0];
        // Only the burst is chosen here; the rate of 100000 is not set by the test, so it comes
        // from the wizard itself.
        assertTrue(config, config.indexOf("police 100000 32 exceed-action drop") != -1);
    }
}
