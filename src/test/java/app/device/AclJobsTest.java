/*
 * Drives the ACL window, the ACL report and the VLAN map window the way their windows would,
 * against a SwitchFixture, and checks what the fixture's show commands return afterwards. start
 * gives each test a fresh fixture and its first discovered device, and stop shuts the fixture
 * down. Pages are opened through open, which builds a page's component before onLoad, and settle
 * waits for work queued on the event thread, so choices made in fields are in before a page is
 * applied. Nested dialogs are applied innermost first, so each outer page holds its child's result
 * before it writes to the switch.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Device > ACL..., Reports > ACL Reports... and VLAN > VLAN Maps... against a stand-in 3750. */
public class AclJobsTest {
    private SwitchFixture f;
    private Device sw;

    @Before
    public void start() throws Exception {
        // A fresh fixture for each test keeps one test's configuration out of the next.
        f = new SwitchFixture("WS-C3750-24P");
        sw = (Device) ClusterDiscoveryTest.discover(f).getDevices().get(0);
    }

    @After
    public void stop() {
        // Stops whichever fixture is current, including the one the mask-restricted test swaps in.
        f.stop();
    }

    /** Builds and loads a page as its window or dialog does. */
    private static BasePage open(BasePage page) {
        // The component is built before onLoad, as the page's own window would do, so loading has
        // its fields in place.
        page.getComponent();
        page.onLoad();
        return page;
    }

    private AclConfigDialog aclWindow() {
        return (AclConfigDialog) open((BasePage) new dor().createHandler());
    }

    @Test
    public void aStandardListCreatedInTheAclWindowIsOnTheSwitchAndShownAgain() throws Exception {
        AclConfigDialog window = aclWindow();
        window.nameField.setText("web");
        window.typeField.setValue("Standard IP");
        // The type choice is queued on the event thread; settle lets it take effect before Create
        // opens the list page.
        settle();
        AclModifyDialog list = (AclModifyDialog) open(window.createCliPage(window.createButton));
        StandardAclEntryPanel ace = (StandardAclEntryPanel) open(list.createCliPage(list.createButton));
        ace.keywordField.setValue("deny");
        ace.wildcardField.setValue("host");
        ace.sourceAddressField.setText("10.1.1.1");
        settle();
        // Records each tooltip the source address gets while OK saves; a rejection message there
        // would mean the address was refused during the save.
        final List tips = new ArrayList();   // the address's messages while OK saves it
        ace.sourceAddressField.getComponent().addPropertyChangeListener("ToolTipText", new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent e) {
                tips.add(e.getNewValue());
            }
        });
        // Applied innermost first: the entry into the list, the list into the window, the window
        // to the switch; && stops at the first apply that fails.
        assertTrue(ace.apply() && list.apply() && window.apply());
        assertFalse(tips.toString(), tips.contains("Invalid Source Address."));
        assertEquals("Standard IP access list web\n    deny 10.1.1.1\n", f.run("/exec/show/access-lists/CR")[0]);

        // A new window loads from the switch again, so the list and its entry are read back, not
        // kept from the first window.
        window = aclWindow();
        assertEquals("[web]", window.aclList.getAllRows().toString());
        window.aclList.setSelectedIndex(0);
        list = (AclModifyDialog) open(window.createCliPage(window.modifyButton));
        assertEquals("[deny host 10.1.1.1]", list.aceList.getAllRows().toString());
    }

    @Test
    public void anExtendedEntryWithTcpOptionsIsOnTheSwitch() throws Exception {
        AclConfigDialog window = aclWindow();
        window.nameField.setText("ext");
        window.typeField.setValue("Extended IP");
        settle();
        AclModifyDialog list = (AclModifyDialog) open(window.createCliPage(window.createButton));
        ExtendedAceDialog ace = (ExtendedAceDialog) open(list.createCliPage(list.createButton));
        ace.protocol.setValue("tcp");
        ace.destinationAddress.setText("10.0.0.5");
        ace.destinationWildcard.setValue("host");
        settle();
        // Tells the page of the protocol and wildcard changes, as their editors would, before the
        // TCP options page is opened.
        ace.onCellAdded(ace.protocol);
        ace.onCellAdded(ace.destinationWildcard);
        TcpOptionsDialog tcp = (TcpOptionsDialog) open(ace.createCliPage(ace.protocolOptions));
        tcp.destinationOperator.setValue("eq");
        tcp.destinationPort.setText("80");
        tcp.flagField.setValue("established");
        settle();
        assertTrue(tcp.apply() && ace.apply() && list.apply() && window.apply());
        // No source was set and no action chosen, so the entry reads back as permit with source
        // any.
        assertEquals("Extended IP access list ext\n    permit tcp any host 10.0.0.5 eq 80 established\n",
            f.run("/exec/show/access-lists/CR")[0]);
    }

    @Test
    public void aTimeRangeCreatedThroughTheAclWindowIsOnTheSwitchAndListedAgain() throws Exception {
        AclConfigDialog window = aclWindow();
        TimeRangeAclPanel ranges = (TimeRangeAclPanel) open(window.createCliPage(window.timeRangeButton));
        TimeRangeDialog range = (TimeRangeDialog) open(ranges.createCliPage(ranges.createButton));
        range.nameField.setText("lunch");
        TimeRangeEntryDialog period = (TimeRangeEntryDialog) open(range.createCliPage(range.createButton));
        period.typeField.setValue("Weekdays");
        settle();
        // Times are set only after settle, once the Weekdays choice is in.
        period.startTimeField.setText("12:00");
        period.endTimeField.setText("13:30");
        assertTrue(period.apply() && range.apply());
        // Without this wait, ranges.apply would run before the new range's row exists.
        settle();   // the new range's row is added on the event thread, before the next click
        assertTrue(ranges.apply());
        // Whether the range is active depends on the clock, so the pattern accepts both.
        assertTrue(f.run("/exec/show/time-range/CR")[0].matches(
            "time-range entry: lunch \\((in)?active\\)\n   periodic weekdays 12:00 to 13:30\n"));

        ranges = (TimeRangeAclPanel) open(window.createCliPage(window.timeRangeButton));
        settle();
        // The reopened panel reads the range back from the switch; its first row's vlan holds the
        // range name.
        assertEquals("lunch", ((VlanTableRow) ranges.timeRangeTable.getRows().get(0)).vlan.getName());
    }

    @Test
    public void theAclReportShowsEachListWithItsEntriesAndPorts() throws Exception {
        // Configures the fixture directly: list 5 denying any, applied inbound on
        // FastEthernet1/0/2 (%2F encodes the slash in the interface name).
        f.run("/ipsnacl/5/deny/any/CR");
        f.run("/interface/FastEthernet1%2F0%2F2/ip/access-group/5/in/CR");
        // The device builds the report page from the menu's page class, with an empty registry.
        AclReportsPage report = (AclReportsPage) open((BasePage) sw.createPanel(new AclReportsMenu().getPageClass(), new ServiceRegistry()));
        TableRow4 row = (TableRow4) report.reportTable.getAllRows().get(0);
        // The row's first four cells give the list number, its type, its entries, and its ports
        // with direction.
        assertEquals("[5, Standard IP, deny any, FastEthernet1/0/2 in]",
            java.util.Arrays.asList(new Object[] { row.getFirst(), row.getSecond(), row.getThird(), row.get(3) }).toString());
    }

    /** On a mask-restricted switch, OK on Attach/Detach unchanged for two ports with different lists keeps both. */
    @Test
    public void attachDetachLeftUnchangedKeepsTheDifferentListsOfTheSelectedPorts() throws Exception {
        // This test needs another model: the fixture from start is stopped and replaced, and the
        // @After method stops the new one.
        f.stop();
        f = new SwitchFixture("WS-C2950ST-24-LRE");
        ClusterDiscoveryTest.discover(f);
        f.run("/mac-enacl/m1/permit/any/any/CR");
        f.run("/ipsnacl/5/deny/any/CR");
        f.run("/interface/LongReachEthernet0%2F1/mac/access-group/m1/in/CR");
        f.run("/interface/LongReachEthernet0%2F2/ip/access-group/5/in/CR");
        AclConfigDialog window = aclWindow();
        settle();
        // Selects the first two rows of the port table, the ports given different lists above.
        window.portTable.table.setRowSelectionInterval(0, 1);
        AclAttachDialog attach = (AclAttachDialog) open(window.createCliPage(window.attachButton));
        // Attach is applied with nothing changed; the running configuration must still show each
        // port's own list.
        assertTrue(attach.apply() && window.apply());
        String config = f.run("/exec/show/running-config/CR")[0];
        assertTrue(config, config.indexOf("interface LongReachEthernet0/1\n mac access-group m1 in\n") != -1
            && config.indexOf("interface LongReachEthernet0/2\n ip access-group 5 in\n") != -1);
    }

    @Test
    public void aVlanMapAddedInItsWindowIsOnTheSwitchAndFiltersItsVlan() throws Exception {
        f.run("/ipsnacl/5/deny/any/CR");
        VlanMapsDialog window = (VlanMapsDialog) open((BasePage) new VlanMapsMenuItem().createHandler());
        settle();
        window.nameField.setText("map1");
        window.sequenceField.setText("10");
        window.actionField.setValue("drop");
        window.ipAclField.setValue("5");
        window.vlansField.setText("1");
        settle();
        // Presses Add through onCellAdded, so the entry is in the map table before apply.
        window.onCellAdded(window.addButton);
        assertTrue(window.apply());
        assertEquals("Vlan access-map \"map1\"  10\n  Match clauses:\n    ip  address: 5\n  Action:\n    drop\n",
            f.run("/exec/show/vlan/access-map/CR")[0]);
        // The filter output checks that the map is bound to VLAN 1, the value of the VLANs field.
        assertEquals("VLAN Map map1 is filtering VLANs:\n  1\n", f.run("/exec/show/vlan/filter/access-map/map1/CR")[0]);

        // A window made from the context reads the map back; its first row's values follow the
        // fields set above.
        window = (VlanMapsDialog) open(new VlanMapsDialog(f.context));
        assertEquals("[map1, 10, drop, 5, none, 1]", java.util.Arrays.asList(((BaseRow) window.mapTable.getAllRows().get(0)).values).toString());
    }

    /** Removing one of a map's two entries keeps the map's filter; removing the last removes it. */
    @Test
    public void aVlanMapKeepsItsFilterUntilItsLastEntryIsRemoved() throws Exception {
        f.run("/vlanmap/mapA/10/action/forward/CR");
        f.run("/vlanmap/mapA/20/action/drop/CR");
        f.run("/configure/vlan/filter/mapA/vlan-list/1,20/CR");
        // Two passes: with left at 1 the row at index 1 goes and one entry stays, so the filter on
        // 1,20 remains; with left at 0 the last entry goes and the filter output is empty.
        for (int left = 1; left >= 0; left--) {
            // Each pass reopens the window, so its table reflects the switch after the previous
            // removal.
            VlanMapsDialog window = (VlanMapsDialog) open(new VlanMapsDialog(f.context));
            window.mapTable.setSelectedIndex(left);
            window.onCellAdded(window.removeButton);
            assertTrue(window.apply());
            assertEquals(left == 1 ? "VLAN Map mapA is filtering VLANs:\n  1,20\n" : "",
                f.run("/exec/show/vlan/filter/access-map/mapA/CR")[0]);
        }
    }

    /** Choices set off the event thread are queued: they are in once it has run. */
    private static void settle() throws Exception {
        // invokeAndWait with an empty task returns only once everything queued on the event thread
        // before it has run.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    /** The ACL window reloads when another switch is chosen; reading the same switch again is no change. */
    @Test
    public void reloadingTheDeviceListKeepsTheSwitchAndTellsNoOne() throws Exception {
        // An array, so the anonymous listener can count each onCellUpdated it hears.
        final int[] told = new int[1];
        Network devices = new Network(f.context, null, null);
        devices.setMenuPath(">Device>ACL...");
        devices.addListener(new BasePage(f.context) {
            public void onCellUpdated(BaseComponent2 c) {
                told[0]++;
            }
        });
        // The list must already hold a device before onLoad is called.
        Device chosen = devices.getDevice();
        assertTrue(chosen != null);
        // Reloading reads the same switch again: the device stays equal and the listener hears
        // nothing.
        devices.onLoad();
        assertEquals(chosen, devices.getDevice());
        assertEquals(0, told[0]);
    }
}
