/*
 * Puts two PortChannelRow objects into a WDTaskTable and edits them through its table model, as a
 * cell edit would. row links ports on two 2950s, both in a group with Desirable mode. free links
 * two unticked ports on two 2940s. Edits on the local side change only the local mode, except In
 * Group, which the peer follows, and the edited row is tracked as changed. Ticking a free port
 * fills in its mode, and a mode of another protocol is flagged without touching the peer.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PortChannelTableTest {
    private SwitchFixture f;
    private Device local, remote;
    private PortChannelRow row, free;
    private TableModel model;

    @Before
    public void start() throws Exception {
        f = new SwitchFixture("WS-C2950C-24");
        local = new Catalyst2950C24(f.context);
        remote = new Catalyst2950C24(f.context);
        // Both ends are marked Up before any row is made from them.
        local.status = remote.status = "Up";
        PortContext page = new EtherChannelDialog(f.context);   // the rows' page
        row = new PortChannelRow(page, "FastEthernet0/1", Boolean.TRUE, "1", "Desirable", "128",
            "FastEthernet0/2", Boolean.TRUE, "1", "Desirable", "128", local, remote, null);
        Device lacp = new Catalyst2940(f.context), peer = new Catalyst2940(f.context);   // PAgP and LACP
        lacp.status = peer.status = "Up";
        free = new PortChannelRow(page, "FastEthernet0/3", Boolean.FALSE, "", "", "",
            "FastEthernet0/4", Boolean.FALSE, "", "", "", lacp, peer, null);
        // The columns as the EtherChannel page lays them out.
        final WDTaskTable table = new WDTaskTable(f.context, new String[] { "Port", "In Group", "Status", "Mode",
            "Priority", "Port", "In Group", "Status", "Mode", "Priority" });
        // Only In Group, Mode and Priority can be edited, on both sides of the row.
        table.setEditableColumns(new boolean[] { false, true, false, true, true, false, true, false, true, true });
        model = WDTaskTable.getTableModel(table);
        // setRows runs on the event thread and the test waits for it, so both rows are in the
        // model before any test starts.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                table.setRows(java.util.Arrays.asList(new PortChannelRow[] { row, free }));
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

        // Unticking In Group on the local side (column 1) clears it on the remote side as well.
        // The row is then the table's only changed row.
        model.setValueAt(Boolean.FALSE, 0, 1);
        assertEquals(Boolean.FALSE, row.isEnabled(remote));
        assertEquals(Collections.singletonList(row), row.getTable().getChangedRows());
    }

    @Test
    public void aFreePortTickedTakesItsModeUnmarked() {
        model.setValueAt(Boolean.TRUE, 1, 1);
        assertEquals("Active", free.getCell(3).getValue());
        assertFalse(free.getCell(3).hasError());
    }

    @Test
    public void aModeOfAnotherProtocolIsMarkedInError() {
        // Active is an LACP mode, while this row uses PAgP's Desirable. The cell shows an error,
        // and the peer's mode stays Desirable.
        model.setValueAt("Active", 0, 3);
        assertTrue(row.getCell(3).hasError());
        assertEquals("Desirable", row.getMode(remote));
    }
}
