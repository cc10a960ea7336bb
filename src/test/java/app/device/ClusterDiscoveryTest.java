package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/** The "clusterdata" adapter discovers the stand-in switch through ahm as CMS registers it. */
public class ClusterDiscoveryTest {
    private SwitchFixture f;

    @After
    public void stop() {
        f.stop();
    }

    /** Registers the adapters as CMS.registerClusterAdapters does and reads "clusterdata" once. */
    static ClusterData discover(SwitchFixture f) throws Exception {
        ObjectRegistry.register(AppContext.class, f.context);
        ObjectRegistry.register(ahm.class, ahm.getInstance());
        f.context.setClusterContext(new ClusterContext());
        ClusterService service = f.context.getClusterService();
        ClusterAdapter adapter = new ClusterAdapter(f.context);
        adapter.initialize();
        service.register(adapter, "clusterdata", 1800);
        service.register(new StackModule(f.context), "stack", 1800);
        return (ClusterData) service.getData("clusterdata");
    }

    /** A stand-in of the model; with members > 0 it commands a cluster of that many members. */
    static SwitchFixture fixture(String model, int members) throws Exception {
        System.setProperty("standin.members", String.valueOf(members));
        try {
            return new SwitchFixture(model);
        } finally {
            System.clearProperty("standin.members");
        }
    }

    @Test
    public void aStandaloneSwitchBecomesOneDeviceOfItsModelClass() throws Exception {
        f = fixture("WS-C2950C-24", 0);
        ClusterData data = discover(f);
        assertEquals(false, data.isClustered());
        assertEquals(1, data.getDevices().size());
        assertEquals(Catalyst2950C24.class, data.getDevices().get(0).getClass());
        assertEquals("sw1", data.getCommander().getName());
    }

    @Test
    public void aCommanderBringsItsMembersReadThroughTheirAddresses() throws Exception {
        f = fixture("WS-C3750-24P", 2);
        ClusterData data = discover(f);
        assertEquals(true, data.isClustered());
        List names = new ArrayList();
        for (int i = 0; i < data.getSwitches().size(); i++) {
            Device d = (Device) data.getSwitches().get(i);
            assertEquals(Catalyst3750Switch2.class, d.getClass());
            names.add(d.esn + " " + d.getName());
        }
        Collections.sort(names);
        assertEquals("[0 sw1, 1 sw1-m1, 2 sw1-m2]", names.toString());
        assertEquals("sw1", data.getCommander().getName());
    }

    /** A member removed from the cluster comes back as a candidate, linked to the commander's port its row names. */
    @Test
    public void aRemovedMemberIsACandidateLinkedToTheCommander() throws Exception {
        f = fixture("WS-C2940-8TT-S", 2);
        f.run("/configure/no/cluster/member/2/CR");
        ClusterData data = discover(f);
        Device candidate = data.findDevice("sw1-m2");
        assertEquals(false, candidate.isPhysical());
        AbstractPort port = data.getCommander().getPort("FastEthernet0/2");
        assertEquals(1, port.getChildren().size());
        assertEquals(candidate, ((DeviceInfo2) port.getChildren().get(0)).getDevice());
    }

    /**
     * An LRE commander with a member: discovery ends with both switches and the CPE on each of the commander's two
     * LRE ports that have one, below it; the menus offer the member's windows, and the member (no CPE) reads no CPE rows.
     */
    @Test
    public void anLreCommanderBringsItsMemberAndItsCpes() throws Exception {
        f = fixture("WS-C2950ST-24-LRE", 1);
        ClusterData data = discover(f);
        List names = new ArrayList();
        for (int i = 0; i < data.getDevices().size(); i++) {
            Device d = (Device) data.getDevices().get(i);
            names.add(d.getName() + (d instanceof CpeDevice ? " " + d.model + " below " + d.parentId : ""));
        }
        Collections.sort(names);
        assertEquals("[cpe2 CISCO585-LRE below sw1, cpe3 CISCO575-LRE below sw1, sw1, sw1-m1]", names.toString());
        Device member = (Device) data.getSwitches().get(data.getSwitches().get(0) == data.getCommander() ? 1 : 0);
        assertTrue(member.getMenuItemSet().getItems().contains(DevicePanel.class.getName()));
        assertTrue(member.getMenuItemSet().getItemNames().contains(PortSettingsTab.class.getName()));
        assertEquals(null, member.getVdslLinks());   // the member has no CPE: no CPE rows
    }
}
