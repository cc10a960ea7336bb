/*
 * Discovers two models one after the other and checks that each becomes its own device class, and
 * that the same lookup interface resolves to a different implementation on each. discover stops
 * its fixture in finally, even when discovery throws, so the lookups run on devices whose fixture
 * has already stopped.
 */
package app.device;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Each model gets its family's features: a mapped interface resolves to that family's class. */
public class ModelsTest {

    private static Device discover(String model) throws Exception {
        SwitchFixture f = new SwitchFixture(model);
        try {
            return ClusterDiscoveryTest.discover(f).getCommander();
        } finally {
            f.stop();
        }
    }

    @Test
    public void twoModelsResolveTheSameInterfaceToTheirOwnClasses() throws Exception {
        Device c2950 = discover("WS-C2950C-24");
        Device c3550 = discover("WS-C3550-24");
        assertEquals(Catalyst2950C24.class, c2950.getClass());
        assertEquals(Catalyst3550Switch2.class, c3550.getClass());
        assertEquals(C2950HostnameQuery.class, c2950.lookupImplementation(PortStatusLookup.class).getClass());
        assertEquals(HostnameConfigQuery.class, c3550.lookupImplementation(PortStatusLookup.class).getClass());
    }
}
