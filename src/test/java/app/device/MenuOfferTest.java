package app.device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Set;

import org.junit.Test;

/** A switch's item set shows the menu paths the switch offers, the paths its device lists filter by. */
public class MenuOfferTest {

    @Test
    public void theItemsOfA2950AreThePathsItOffers() throws Exception {
        SwitchFixture f = new SwitchFixture("WS-C2950C-24");
        try {
            Device sw = ClusterDiscoveryTest.discover(f).getCommander();
            Set items = sw.getMenuItemSet().getItems();
            // IGMP Snooping's device list would list no switch: the item is left out.
            assertFalse(sw.hasMenuItem(">Device>IGMP Snooping..."));
            assertFalse(items.contains(IgmpSnoopingMenuItem.class.getName()));
            assertTrue(sw.hasMenuItem(">Port>SPAN..."));
            assertTrue(items.contains(SpanMenuItem.class.getName()));
        } finally {
            f.stop();
        }
    }
}
