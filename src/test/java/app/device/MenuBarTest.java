/*
 * Builds a menu bar from a MenuTree filled with the main items plus a device's item set, and
 * checks that menus and their items appear in order. build runs MenuBarBuilder.begin on the event
 * thread and waits for it before reading menuBar. Other menu item sets are added to the tree
 * before build is called.
 */
package app.device;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JMenuBar;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MenuBarTest {
    private SwitchFixture f;
    private MenuTree tree;

    @Before
    public void start() throws Exception {
        f = new SwitchFixture("WS-C2950C-24");
        tree = new MenuTree(f.context);
        tree.addItems(new MainMenuItems());
    }

    @After
    public void stop() {
        f.stop();
    }

    private JMenuBar build() throws Exception {
        final MenuBarBuilder builder = new MenuBarBuilder(f.context, tree);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                builder.begin();
            }
        });
        return (JMenuBar) builder.menuBar;
    }

    /** The labels of a menu bar's menus, or of a menu's items (separators left out). */
    private static List labels(MenuElement menu) {
        // A menu bar's sub-elements are its menus. A menu has a single sub-element, its popup, and
        // the popup's sub-elements are the items.
        MenuElement[] entries = menu instanceof JMenuBar ? menu.getSubElements() : menu.getSubElements()[0].getSubElements();
        List labels = new ArrayList();
        for (int i = 0; i < entries.length; i++)
            labels.add(((AbstractButton) entries[i]).getText());
        return labels;
    }

    private static MenuElement menu(JMenuBar bar, String label) {
        // Finds the menu by the position of its label among the bar's labels.
        return bar.getMenu(labels(bar).indexOf(label));
    }

    /** The labels come in the given order; others (items still to be written) may come between. */
    private static void assertInOrder(String[] expected, List labels) {
        List shown = new ArrayList(labels);
        // retainAll keeps the order things were shown in. For example, shown [CMS, Tools,
        // Administration] against expected [CMS, Administration] leaves [CMS, Administration] and
        // passes. A missing label, a repeated one or a swapped order makes the two lists differ.
        shown.retainAll(Arrays.asList(expected));
        assertEquals(Arrays.asList(expected), shown);
    }

    @Test
    public void theMenusOfADiscoveredSwitchComeInWeightOrder() throws Exception {
        // The 2950 found through its factory adds its own item set to the main items.
        Device sw = (Device) new C2950DeviceFactory().discoverDevice(f.context, "WS-C2950C-24");
        tree.addItems(sw.getMenuItemSet());
        JMenuBar bar = build();
        assertInOrder(new String[] { "CMS", "Administration", "Device", "Port", "View", "Window", "Help" }, labels(bar));
        assertInOrder(new String[] { "SNMP...", "MAC Addresses..." }, labels(menu(bar, "Administration")));
        assertInOrder(new String[] { "Refresh", "Front Panel...", "Topology...", "Topology Options...",
            "Automatic Topology Layout", "Save Topology Layout" }, labels(menu(bar, "View")));
    }

    @Test
    public void aNameWithNoClassIsPassedOver() throws Exception {
        // A name with no class is added before a real item; the build must still complete and show
        // SNMP under Administration.
        dua set = new Catalyst2950C24(f.context).getMenuItemSet();
        set.addItem("app.device.AaNoSuchMenuItem");
        set.addItem(SnmpMenuEntry.class.getName());
        tree.addItems(set);
        assertInOrder(new String[] { "SNMP..." }, labels(menu(build(), "Administration")));
    }
}
