package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PortChannelTableTest {
    private SwitchFixture f;
    private Device local, remote;
    private PortChannelRow row;
    private TableModel model;

    /** The EtherChannel page's part: PAgP modes move among themselves, LACP modes among theirs. */
    private static final PortContext PAGE = new PortContext() {
        public boolean isEtherChannelCapable(Device device) {
            return true;
        }

        public boolean isProtocolCompatible(String fromMode, String toMode) {
            return getSupportedModes(null).indexOf(fromMode) / 2 == getSupportedModes(null).indexOf(toMode) / 2;
        }

        public List getSupportedModes(Device device) {
            return Arrays.asList(new String[] { "Auto", "Desirable", "Active", "Passive" });
        }
    };

    @Before
    public void start() throws Exception {
        f = new SwitchFixture("WS-C2950C-24");
        local = new Catalyst2950C24(f.context);
        remote = new Catalyst2950C24(f.context);
        local.status = remote.status = "Up";
        row = new PortChannelRow(PAGE, "FastEthernet0/1", Boolean.TRUE, "1", "Desirable", "128",
            "FastEthernet0/2", Boolean.TRUE, "1", "Desirable", "128", local, remote, null);
        // The columns as the EtherChannel page lays them out.
        final WDTaskTable table = new WDTaskTable(f.context, new String[] { "Port", "In Group", "Status", "Mode",
            "Priority", "Port", "In Group", "Status", "Mode", "Priority" });
        table.setEditableColumns(new boolean[] { false, true, false, true, true, false, true, false, true, true });
        model = WDTaskTable.getTableModel(table);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                table.setRows(Collections.singletonList(row));
            }
        });
    }

    @After
    public void stop() {
        f.stop();
    }

    @Test
    public void anEditedModeIsTheRowsModeAndItsPeerFollows() {
        model.setValueAt("Auto", 0, 3);
        assertEquals("Auto", row.getMode(local));
        assertEquals("Desirable", row.getMode(remote));
        assertFalse(row.getCell(3).hasError());

        model.setValueAt(Boolean.FALSE, 0, 1);
        assertEquals(Boolean.FALSE, row.isEnabled(remote));
        assertEquals(Collections.singletonList(row), row.getTable().getChangedRows());
    }

    @Test
    public void aModeOfAnotherProtocolIsMarkedInError() {
        model.setValueAt("Active", 0, 3);
        assertTrue(row.getCell(3).hasError());
        assertEquals("Desirable", row.getMode(remote));
    }
}
