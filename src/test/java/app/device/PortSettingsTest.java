package app.device;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * Port > Port Settings...: the window's table model (PortLookup, as ConfigStatusPanel gets it) lists
 * the ports, and a description edited in the table and saved (as onSequenceSave does) is on the
 * switch.
 */
public class PortSettingsTest {
    private SwitchFixture f;

    @After
    public void stop() {
        f.stop();
    }

    @Test
    public void aDescriptionEditedInTheTableIsOnTheSwitch() throws Exception {
        f = new SwitchFixture("WS-C3550-24");
        Device d = (Device) ClusterDiscoveryTest.discover(f).getDevices().get(0);
        BasePortTableModel model = new PortLookup().createPortTask(d);
        WDTaskTable table = new WDTaskTable(f.context, new ArrayList());
        model.fillTableWithRows(table);
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {   // the rows are set on the event thread
            }
        });

        EditableRow row = null;
        for (int i = 0; i < table.getRows().size(); i++) {
            EditableRow r = (EditableRow) table.getRows().get(i);
            if (InterfaceNames.expandName(r.getName()).equals("FastEthernet0/2"))
                row = r;
        }
        ((LabelCell) row.getCell(row.layout.getEnabledColumn())).setEditedValue("to core");
        List changed = table.getChangedRows();
        assertEquals(1, changed.size());
        InterfaceRowWriter writer = new InterfaceRowWriter(d);
        for (int i = 0; i < changed.size(); i++)
            ((ConfigRowSink) changed.get(i)).accept(writer);

        List ports = InterfaceStatus.parse(f.run("/exec/show/interfaces/status/CR")[0]);
        String description = null;
        for (int i = 0; i < ports.size(); i++) {
            InterfaceStatus s = (InterfaceStatus) ports.get(i);
            if (s.name.equals("Fa0/2"))
                description = s.description;
        }
        assertEquals("to core", description);
    }
}
