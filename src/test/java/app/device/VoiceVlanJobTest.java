package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

/** VLAN > Voice VLAN...: VoiceVlanSetting -> VoiceVlanPage -> VoiceVlanDialog -> stand-in switch. */
public class VoiceVlanJobTest {
    private SwitchFixture f;

    @After
    public void stop() {
        f.stop();
    }

    @Test(timeout = 60000)
    public void aVoiceVlanAndPortFastSetInTheDialogAreOnThePortAndReadBack() throws Exception {
        voiceVlan("WS-C3750-24P", "FastEthernet1/0/4");
    }

    @Test(timeout = 60000)
    public void aVoiceVlanAndPortFastSetOnA2970AreOnThePortAndReadBack() throws Exception {
        voiceVlan("WS-C2970G-24T", "GigabitEthernet0/4");
    }

    /**
     * Port 3 gets a voice VLAN (5000 refused, 150 taken), port 4 port fast, ports 6 and 7 together the
     * appliance's priority Trust and, where the model offers CoS, port 8 CoS 5 (9 refused); all are
     * shown again.
     */
    private void voiceVlan(String model, String port4) throws Exception {
        f = new SwitchFixture(model);
        Device d = ClusterDiscoveryTest.discover(f).getCommander();
        VoiceVlanSetting item = new VoiceVlanSetting();
        assertTrue(d.getMenuItemSet().getItems().contains(item.getClass().getName()));   // the menu bar offers it
        assertTrue(item.createHandler() instanceof SingleDeviceSelector);
        VoiceVlanPage page = (VoiceVlanPage) d.createPanel(item.getPageClass(), new ServiceRegistry());
        page.getComponent();
        page.onLoad();
        L2JobsTest.settle();
        AclTarget ports = (AclTarget) L2JobsTest.member(page, "portTable");
        assertEquals("None", ((VlanEntry) ports.getAllRows().get(2)).getVlanId());
        ports.setSelectedIndex(2);

        VoiceVlanDialog dialog = modify(d, ports, "voiceVlanCombo", "New VLAN ID");   // the choice shows the VLAN id field
        LongTextCell id = (LongTextCell) L2JobsTest.member(dialog, "vlanIdField");
        id.setText("5000");
        assertFalse(dialog.validate());
        assertEquals("Value (5000) is out of range: [1-1001].", id.getErrorMessage());
        ComboField choice = (ComboField) L2JobsTest.member(dialog, "voiceVlanCombo");
        choice.selectValue("Untagged");   // another entry drops the refused ID's error
        choice.selectValue("New VLAN ID");
        L2JobsTest.settle();
        assertFalse(id.hasError());
        id.setText("150");
        L2JobsTest.settle();
        assertTrue(dialog.saveAll());
        assertTrue(page.saveAll());
        String port = ((VlanEntry) ports.getAllRows().get(2)).getDeviceName();
        assertTrue(f.run("/exec/show/interfaces/" + port + "/switchport/CR")[0].indexOf("Voice VLAN: 150") != -1);

        // port fast alone, on a port without a voice VLAN: the VLAN id field the dialog hides is not checked
        ports.setSelectedIndex(3);
        dialog = modify(d, ports, "portFastCombo", "Enable");
        assertTrue(dialog.saveAll());
        assertTrue(page.saveAll());
        ((JTable) L2JobsTest.member(ports, "table")).setRowSelectionInterval(5, 6);
        dialog = modify(d, ports, "cosCombo", "Trust");
        assertTrue(dialog.saveAll());
        boolean cos = d.isMenuItemEnabled("CoS Priority");   // the 3750's, not the 2970's
        if (cos) {
            ports.setSelectedIndex(7);
            dialog = modify(d, ports, "cosCombo", "CoS");
            JTextField level = (JTextField) L2JobsTest.member(L2JobsTest.member(dialog, "cosField"), "field");
            level.setText("9");
            assertFalse(dialog.validate());
            level.setText("5");
            assertTrue(dialog.saveAll());
        }
        assertTrue(page.saveAll());
        String config = f.run("/exec/show/running-config/CR")[0];
        assertTrue(config, config.indexOf("interface " + port4 + "\n spanning-tree portfast\n") != -1);
        String[] trust = { "trusted", "trusted", cos ? "5" : "none" };
        for (int i = 0; i < 3; i++) {
            String name = ((VlanEntry) ports.getAllRows().get(5 + i)).getDeviceName();
            assertTrue(f.run("/exec/show/interfaces/" + name + "/switchport/CR")[0].indexOf("Appliance trust: " + trust[i] + "\n") != -1);
        }

        page.onLoad();
        L2JobsTest.settle();
        assertEquals("150", ((VlanEntry) ports.getAllRows().get(2)).getVlanId());
        assertEquals("Enabled", ((VlanEntry) ports.getAllRows().get(3)).getPortFast());
        assertEquals("Trust", ((VlanEntry) ports.getAllRows().get(5)).getCos());
        assertEquals("Trust", ((VlanEntry) ports.getAllRows().get(6)).getCos());
        assertEquals(cos ? "5" : "None", ((VlanEntry) ports.getAllRows().get(7)).getCos());
    }

    /** The window's Modify on the selected rows: the dialog, loaded, with VALUE chosen in its COMBO. */
    private VoiceVlanDialog modify(Device d, AclTarget ports, String combo, String value) throws Exception {
        VoiceVlanDialog dialog = new VoiceVlanDialog(f.context, d, ports);
        dialog.getComponent();
        dialog.onLoad();
        ((ComboField) L2JobsTest.member(dialog, combo)).selectValue(value);
        L2JobsTest.settle();
        return dialog;
    }
}
