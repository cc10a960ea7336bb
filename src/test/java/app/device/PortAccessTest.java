/*
 * Sends port commands through IosPortAccess to a fixture switch and reads them back from the
 * interface status list. status scans the rows from getInterfaceStatuses for an exact name, and if
 * none matches it fails with all the rows listed. The shutdown test only requires the status to
 * change after disable and come back after enable; it does not check particular values.
 */
package app.device;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PortAccessTest {
    private SwitchFixture f;
    private IosPortAccess access;

    @Before
    public void start() throws Exception {
        f = new SwitchFixture("WS-C2950C-24");
        access = new IosPortAccess();
        access.setDevice(new Device(f.context));
    }

    @After
    public void stop() {
        f.stop();
    }

    private InterfaceStatus status(String port) {
        List rows = access.getInterfaceStatuses();
        for (int i = 0; i < rows.size(); i++) {
            InterfaceStatus s = (InterfaceStatus) rows.get(i);
            if (s.name.equals(port))
                return s;
        }
        throw new AssertionError(port + " not in " + rows);
    }

    @Test
    public void aShutdownSentIsReadBackThroughTheStatusParser() {
        int up = status("FastEthernet0/2").status;
        // An empty string back from setShutdown counts as success.
        assertEquals("", access.setShutdown("FastEthernet0/2", "disable"));
        int down = status("FastEthernet0/2").status;
        assertEquals(false, up == down);
        access.setShutdown("FastEthernet0/2", "enable");
        assertEquals(up, status("FastEthernet0/2").status);
    }

    @Test
    public void aDescriptionWithSpacesComesBackWhole() {
        access.setDescription("FastEthernet0/3", "to core");
        // trim allows padding around the description in both reads, but the inner space must
        // survive.
        assertEquals("to core", access.getDescription("FastEthernet0/3").trim());
        assertEquals("to core", status("FastEthernet0/3").description.trim());
    }
}
