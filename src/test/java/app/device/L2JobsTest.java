/*
 * Opens switch pages the way their menu items do, sets fields through reflection on private
 * members, saves, and reads the result back through the fixture's run. Every test first makes its
 * own fixture for the model it needs. open then discovers the cluster once and keeps the commander
 * in a field for the rest of that test. The static helpers member, settle and tab are also used by
 * other tests. Each load or edit that posts work to the event thread is followed by settle, and
 * only then are rows read or a save made.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;

/**
 * Administration > MAC Addresses, Device > IGMP Snooping and CGMP, Reports > Multicast > IGMP
 * Report, Device > 802.1X and Device > LRE Rate Selection, each from its menu item to the stand-in.
 */
public class L2JobsTest {
    private SwitchFixture f;
    /**
     * Filled by the first open in a test and reused by later opens. JUnit makes a new instance for
     * each test, so the value never carries over between tests.
     */
    private Device commander;

    @After
    public void stop() {
        f.stop();
    }

    /** A private member of one of the program's pages, as the window holds it. */
    static Object member(Object o, String name) throws Exception {
        // Walks from the runtime class up through its superclasses, so a field declared in a base
        // page is found too. The first class that declares the name wins.
        for (Class c = o.getClass(); c != null; c = c.getSuperclass()) {
            // NoSuchFieldException only means this class does not declare the name, so it is
            // swallowed and the search goes on to the superclass.
            try {
                Field m = c.getDeclaredField(name);
                m.setAccessible(true);
                // setAccessible is what lets get read a private field.
                return m.get(o);
            } catch (NoSuchFieldException e) {
            }
        }
        // Reached only when no class in the chain, Object included, declares the name.
        throw new NoSuchFieldException(name);
    }

    /** Waits for what the loads left to the event thread (the tables' rows). */
    static void settle() throws Exception {
        // Queues an empty task and waits for it. The event queue runs tasks in order, so when this
        // returns, every task posted earlier has run. invokeAndWait refuses to be called from the
        // event thread itself, so this helper must not be used there.
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    /** The tab of the given class in a page's tabbed pane. */
    static BasePage tab(TabbedBase tabs, Class c) throws Exception {
        // Follows the pane's tabs as a chain, from the private firstChild through getNext, and
        // returns the first one that is an instance of the class.
        for (BaseComponent2 t = (BaseComponent2) member(tabs, "firstChild"); t != null; t = t.getNext())
            if (c.isInstance(t))
                return (BasePage) t;
        // Null when no tab matches or the pane has no tabs.
        return null;
    }

    /** The page that the item's handler builds for the commander, loaded as its window loads it. */
    private BasePage open(FeatureTab item) throws Exception {
        // Discovery runs only on the first open of a test.
        if (commander == null)
            commander = ClusterDiscoveryTest.discover(f).getCommander();
        Device d = commander;
        assertTrue(d.getMenuItemSet().getItems().contains(item.getClass().getName()));   // the menu bar offers it
        // Only checks the handler's type. The page is then made directly from the device rather
        // than through the handler.
        assertTrue(item.createHandler() instanceof SingleDeviceSelector);
        BasePage page = (BasePage) d.createPanel(item.getPageClass(), new ServiceRegistry());
        // getComponent must come before onLoad so the page's fields exist when the load fills
        // them.
        page.getComponent();
        page.onLoad();
        settle();
        return page;
    }

    @Test(timeout = 60000)
    public void aStaticAddressAddedOnTheMacPageIsOnTheSwitchAndRemoved() throws Exception {
        f = new SwitchFixture("WS-C3750-24P");
        BasePage page = open(new MacAddressMenu());
        // The tab is checked to sit inside the page's macTable pane before it is edited.
        BasePage tab = (BasePage) member(page, "staticMacEntries");
        assertTrue(((TabbedSectionPane) member(page, "macTable")).containsPanel(tab));
        ((StringTextCell) member(tab, "macField")).setText("0000.0c07.ac01");
        ((LongTextCell) member(tab, "vlanField")).setText("1");
        ((ComboField) member(tab, "portField")).setSelectedValue("Fa1/0/3");
        // Lets the work the three field edits posted to the event thread finish before Add reads
        // the fields.
        settle();
        // Calling onCellAdded with the Add button stands in for the click; the switch is checked
        // only after saveAll returns true.
        tab.onCellAdded((BaseComponent2) member(tab, "addButton"));
        assertTrue(page.saveAll());
        // The MAC, STATIC and the short port name must appear on one line with this exact spacing.
        assertTrue(f.run("/exec/show/mac/address-table/static/CR")[0].contains("0000.0c07.ac01    STATIC      Fa1/0/3"));

        // A new open, so the table rows are read back from the switch and not from the earlier
        // page.
        tab = (BasePage) member(open(new MacAddressMenu()), "staticMacEntries");
        AclTarget table = (AclTarget) member(tab, "addressTable");
        // Row 0 must be the added entry, so the switch is expected to hold no other static
        // address.
        assertEquals("0000.0c07.ac01", ((MacTableEntry) table.getAllRows().get(0)).getAddress());
        table.setSelectedIndex(0);
        // Remove works on the selected row, which is why setSelectedIndex(0) comes first.
        // onSequenceSave on this tab alone then has to remove the entry from the switch.
        tab.onCellAdded((BaseComponent2) member(tab, "removeButton"));
        assertTrue(tab.onSequenceSave(tab));
        assertFalse(f.run("/exec/show/mac/address-table/static/CR")[0].contains("0000.0c07.ac01"));

        page = open(new MacAddressMenu());   // the Dynamic Address tab: its aging time is shown and saved
        tab = (BasePage) member(page, "staticMacPanel");
        // Each control and every container above it, up to the tab's own component, must be
        // visible; a hidden parent fails with the control's name in the message.
        for (String control : new String[] {"agingCheckbox", "agingTimeField", "vlanCombo"})
            for (java.awt.Component c = ((BaseComponent2) member(tab, control)).getComponent(); c != tab.getComponent(); c = c.getParent())
                assertTrue(control + " is hidden", c.isVisible());
        assertTrue(((CheckItem) member(tab, "agingCheckbox")).isChecked());
        ((RangeField) member(tab, "agingTimeField")).field.setText("600");
        settle();
        assertTrue(page.saveAll());
        assertTrue(f.run("/exec/show/running-config/CR")[0].contains("\nmac address-table aging-time vlan 1 600\n"));   // per VLAN on this switch
    }

    @Test(timeout = 60000)
    public void immediateLeaveSetInTheSnoopingDialogIsOnTheSwitch() throws Exception {
        f = new SwitchFixture("WS-C3750-24P");
        ClusterDiscoveryTest.discover(f);
        IgmpSnoopingPanel page = (IgmpSnoopingPanel) new IgmpSnoopingMenuItem().createHandler();
        page.getComponent();
        page.onLoad();
        settle();
        // Finds the query settings tab by its class, not by its position.
        BasePage settings = tab((TabbedBase) member(page, "tabs"), IgmpQueryPanel.class);
        AclTarget vlans = (AclTarget) member(settings, "vlanTable");
        vlans.setSelectedIndex(0);
        // The dialog gets the VLAN table with row 0 selected; after both saves, the regex looks
        // for the Vlan 1 block.
        IgmpSnoopingDialog dialog = new IgmpSnoopingDialog(f.context, vlans);
        dialog.getComponent();
        dialog.onLoad();
        ((ComboField) member(dialog, "immediateLeaveCombo")).selectValue("Enabled");
        settle();
        assertTrue(dialog.saveAll());
        assertTrue(page.saveAll());
        assertTrue(f.run("/exec/show/ip/igmp/snooping/CR")[0].matches("(?s).*Vlan 1:.*Immediate leave\\s*:\\s*Enabled.*"));
    }

    @Test(timeout = 60000)
    public void theIgmpReportShowsAStaticGroupOfTheSwitch() throws Exception {
        f = new SwitchFixture("WS-C3750-24P");
        ClusterDiscoveryTest.discover(f);
        // Puts a static group on the switch directly, so the report has exactly one row to show.
        f.run("/configure/ip/igmp/snooping/vlan/1/static/0100.5e01.0101/interface/FastEthernet1/0/2/CR");
        IgmpReportView view = (IgmpReportView) new dog().createHandler();
        view.getComponent();
        // A latch of count one. When the device list gets its first entries, a task is queued on
        // the event thread that waits on this latch, so the report's load runs while that thread
        // is blocked.
        final java.util.concurrent.CountDownLatch busy = new java.util.concurrent.CountDownLatch(1);
        ((Network) member(view, "devices")).list.getModel().addListDataListener(new javax.swing.event.ListDataListener() {
            public void intervalRemoved(javax.swing.event.ListDataEvent e) {
            }

            public void contentsChanged(javax.swing.event.ListDataEvent e) {
            }

            public void intervalAdded(javax.swing.event.ListDataEvent e) {   // the device list is read
                javax.swing.SwingUtilities.invokeLater(new Runnable() {
                    public void run() {   // the event thread is busy (painting) while the report loads
                        try {
                            busy.await();
                        } catch (InterruptedException e) {
                        }
                    }
                });
            }
        });
        // The load runs first; counting down afterwards frees the blocked task, and settle then
        // waits for everything the load queued.
        view.onLoad();
        busy.countDown();
        MulticastMacPanel report = (MulticastMacPanel) member(view, "report");
        settle();
        assertEquals(1, report.table.getRows().size());
        TableRowBase row = (TableRowBase) report.table.getRows().get(0);
        // Column 1 of the report row holds the group's MAC address.
        assertEquals("0100.5e01.0101", ((LabelCell) row.getCell(1)).getDisplayValue());
    }

    @Test(timeout = 60000)
    public void dot1xSettingsAndTwoPortsControlAreOnTheSwitch() throws Exception {
        // Same steps as the 3550 test below; only the port name prefix differs, FastEthernet1/0/
        // here and FastEthernet0/ there.
        dot1x("WS-C3750-24P", "FastEthernet1/0/");
    }

    @Test(timeout = 60000)
    public void dot1xSettingsAndTwoPortsControlAreOnA3550() throws Exception {
        dot1x("WS-C3550-24", "FastEthernet0/");
    }

    /** Device > 802.1X...: a refused quiet period, then one taken and two ports set to Auto, shown again on reopening. */
    private void dot1x(String model, String ports) throws Exception {
        f = new SwitchFixture(model);
        BasePage page = open(new Dot1xMenu());
        // The first child of the root group holds both deviceSettings and portsPage.
        BasePage container = (BasePage) ((FieldGroup) member(page, "rootComponent")).children.get(0);
        BasePage device = (BasePage) member(container, "deviceSettings");
        LongTextCell quiet = (LongTextCell) member(device, "quietPeriodField");
        // 60 is the quiet period shown before any change.
        assertEquals(Long.valueOf(60), quiet.getValue());
        quiet.setText("70000");
        // 70000 must make the whole page fail validation; 90 is then accepted and saved.
        assertFalse(page.validate());
        quiet.setText("90");
        AclTarget table = (AclTarget) member(member(container, "portsPage"), "portTable");
        ((ListAccessor) table.getAllRows().get(1)).set(1, "Auto");
        ((ListAccessor) table.getAllRows().get(3)).set(1, "Auto");
        assertTrue(page.saveAll());
        String shown = f.run("/exec/show/dot1x/CR")[0];
        assertTrue(shown.matches("(?s).*quiet-period\\s+90\n.*"));
        for (int i = 2; i <= 4; i += 2)
            assertTrue(shown.matches("(?s).*enabled on " + ports + i + "\\s+Status\\s+Unauthorized\\s+Port-control\\s+Auto\n.*"));
        container = (BasePage) ((FieldGroup) member(open(new Dot1xMenu()), "rootComponent")).children.get(0);
        assertEquals(Long.valueOf(90), ((LongTextCell) member(member(container, "deviceSettings"), "quietPeriodField")).getValue());
        table = (AclTarget) member(member(container, "portsPage"), "portTable");
        // On reopening, row 2 (port 3) was never changed and reads Authorized, between the two
        // Auto rows. The three values are joined with spaces so one compare covers all of them.
        assertEquals("Auto Authorized Auto", ((ListAccessor) table.getAllRows().get(1)).get(1) + " "
            + ((ListAccessor) table.getAllRows().get(2)).get(1) + " " + ((ListAccessor) table.getAllRows().get(3)).get(1));
    }

    @Test(timeout = 60000)
    public void cgmpAndItsHoldTimeSetOnTheCgmpPageAreOnTheSwitch() throws Exception {
        f = new SwitchFixture("WS-C3524-XL");
        BasePage page = open(new CgmpMenu());
        ((ComboField) member(page, "stateField")).selectValue("Enabled");
        LongTextCell hold = (LongTextCell) member(page, "holdTimeField");
        // 600 is the hold time shown before the change; 5 must then fail validation and 300 pass.
        assertEquals(Long.valueOf(600), hold.getValue());
        hold.setText("5");
        assertFalse(page.validate());
        hold.setText("300");
        settle();
        assertTrue(page.saveAll());
        // The fixture reports the enabled state as the string checked.
        assertEquals("checked", f.run("/exec/show/cgmp/state/run/CR")[0]);
        assertEquals("300", f.run("/exec/show/cgmp/holdtime/CR")[0]);
    }

    @Test(timeout = 60000)
    public void aSequenceMadeAndGivenToAPortIsRunByRateSelection() throws Exception {
        f = new SwitchFixture("WS-C2950ST-24-LRE");
        Device d = ClusterDiscoveryTest.discover(f).getCommander();
        SequencePanel panel = (SequencePanel) new LreRateSelectionMenuItem().createHandler();
        panel.getComponent();

        DeviceHolder holder = new DeviceHolder();   // as Configure Sequences opens the sequence page
        holder.local = true;
        // The accessor comes from the discovered device, with the rate selection panel passed to
        // getInstance.
        holder.accessor = (DeviceAccessor) d.getInstance(CommandQuery.class, panel);
        SequencePage sequences = new SequencePage(holder, f.context);
        sequences.getComponent();
        sequences.onLoad();
        // The edit page gets the sequence page, its table and its name list. Saving the edit page
        // and then the sequence page puts FAST, with rates LRE-15 and LRE-10, on the switch.
        SequenceEditPage create = new SequenceEditPage(sequences, f.context, sequences.sequenceTable, null, sequences.sequenceNames);
        create.getComponent();
        ((StringTextCell) member(create, "nameField")).setText("FAST");
        ((StringTextCell) member(create, "ratesField")).setText("LRE-15, LRE-10");
        assertTrue(create.saveAll());
        assertTrue(sequences.saveAll());
        assertTrue(f.run("/exec/show/lre/sequence/CR")[0].matches("(?s).*FAST +user +LRE-15 LRE-10\n.*"));

        // Rate selection is loaded only after FAST exists, so the cell editor can offer FAST as a
        // choice.
        panel.onLoad();
        settle();
        javax.swing.JTable table = WDTaskTable.getInnerTable(panel.getPanelHandler());
        table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));   // a double click
        assertTrue(table.editCellAt(0, 2));   // the Sequence cell of Lo0/1
        ((javax.swing.JComboBox) table.getEditorComponent()).setSelectedItem("FAST");   // the choice ends the edit
        settle();
        assertTrue(panel.saveAll());
        // The selection field is cleared, and then RateSelectionTask runs on this thread with the
        // panel and two null arguments.
        SequencePanel.getSelection(panel).setText("");
        new RateSelectionTask(panel, null, null).run();
        assertTrue(f.run("/exec/show/lre/rate/selection/CR")[0].matches("(?s).*Lo0/1 +FAST +Converged +LRE-15 +unlocked\n.*"));
    }
}
