/*
 * Tests the cluster model on a 2950 fixture, in three cases: a Catalyst2950Support fitted to a
 * switch exposes one menu item set under four lookup types; ClusterAdapter.createRelay turns a
 * port with two links into a relay device linked to both far ends; ClusterData refuses a link to a
 * device it does not hold and a second device of an existing name. Each test builds its own
 * devices with device() and its links with link(), and a fresh fixture is started before each test
 * and stopped after it.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DeviceCoreTest {
    private SwitchFixture f;

    @Before
    public void start() throws Exception {
        f = new SwitchFixture("WS-C2950C-24");
    }

    @After
    public void stop() {
        f.stop();
    }

    /**
     * Builds a Catalyst2950C24 on the fixture's context and sets its name directly; it joins no
     * ClusterData until a caller adds it.
     */
    private Device device(String name) {
        Device d = new Catalyst2950C24(f.context);
        d.name = name;
        return d;
    }

    /**
     * The near device's port name is stored in model and the far device's in peerName; a is the
     * near end, b the far one.
     */
    private static DeviceInfo2 link(Device a, String portA, Device b, String portB) {
        DeviceInfo2 l = new DeviceInfo2();
        l.device = a;
        l.model = portA;
        l.peerDevice = b;
        l.peerName = portB;
        return l;
    }

    @Test
    public void aFeatureItemShowsInTheOneItemSetUnderEachOfItsNames() throws Exception {
        Catalyst2950C24 sw = new Catalyst2950C24(f.context);
        assertTrue(new Catalyst2950Support().applyTo(sw));
        dua set = sw.getMenuItemSet();
        assertTrue(set.getItems().contains("app.device.DevicePanel"));
        // The same object must come back for each of the four lookup types, so a change made
        // through one is seen through all of them.
        assertSame(set, sw.lookupImplementation(dua.class));
        assertSame(set, sw.lookupImplementation(SortedItemCollection.class));
        assertSame(set, sw.lookupImplementation(DeviceBundle.class));
        assertSame(set, sw.lookupImplementation(SharedModules.class));

        // A plain Device is not a 2950, so applyTo returns false and its item set stays empty.
        Device other = new Device(f.context);
        assertFalse(new Catalyst2950Support().applyTo(other));
        assertTrue(other.getMenuItemSet().getItems().isEmpty());
    }

    @Test
    public void aRelayTakesOverTheLinksOfAPortThatReachesSeveralDevices() throws Exception {
        ClusterData data = new ClusterData();
        Device sw = device("sw1"), a = device("a"), b = device("b");
        data.addDevice(sw);
        data.addDevice(a);
        data.addDevice(b);
        // The port is fetched before the links are added, so the later checks look at the same
        // object the links attach to.
        AbstractPort port = sw.getPort("FastEthernet0/1");
        data.addLink(link(sw, "FastEthernet0/1", a, "FastEthernet0/2"));
        data.addLink(link(sw, "FastEthernet0/1", b, "FastEthernet0/3"));

        // Both links leave FastEthernet0/1, so this port reaches two devices and needs a relay.
        new ClusterAdapter(f.context).createRelay(data, sw, port);

        // The relay gets the first generated name, Unknown 1.
        Device relay = data.findDevice("Unknown 1");
        assertTrue(relay instanceof RelayDevice);
        // The port's two link children become one, the link to the relay.
        assertEquals(1, port.getChildren().size());
        assertSame(relay, ((DeviceInfo2) port.getChildren().get(0)).device);
        // The far port keeps a single link, now to the relay rather than a duplicate.
        assertEquals(1, a.getPort("FastEthernet0/2").getChildren().size());
        // The relay's end of each link has an empty port name.
        assertTrue(data.findLink(relay, "", a, "FastEthernet0/2") != null);
        assertTrue(data.findLink(relay, "", b, "FastEthernet0/3") != null);
    }

    @Test
    public void aLinkWithAnEndOutsideTheDataOrASecondDeviceOfTheSameNameIsRefused() throws Exception {
        ClusterData data = new ClusterData();
        Device sw = device("sw1");
        data.addDevice(sw);
        try {
            data.addLink(link(sw, "FastEthernet0/1", device("outside"), "FastEthernet0/1"));
            fail("a link to a device outside the data was added");
        } catch (ConfigException2 expected) {
        }
        // The refused link leaves nothing attached to the port.
        assertTrue(sw.getPort("FastEthernet0/1").getChildren().isEmpty());
        try {
            data.addDevice(device("sw1"));
            fail("a second device named sw1 was added");
        } catch (ConfigException2 expected) {
        }
        // The first sw1 is kept, and the count stays at one.
        assertSame(sw, data.findDevice("sw1"));
        assertEquals(1, data.getDevices().size());
    }
}
