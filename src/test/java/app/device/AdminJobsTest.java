package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/**
 * The Administration jobs and Device > Host Name...: each menu item's page, made for the switch as
 * its device selector makes it, reads the switch, and what it applies is in the switch's state.
 */
public class AdminJobsTest {
    private SwitchFixture f;

    @After
    public void stop() {
        f.stop();
    }

    /** The page the item's selector shows for the switch, loaded from it. */
    private BasePage open(String model, FeatureTab item) throws Exception {
        f = new SwitchFixture(model);
        Device d = ClusterDiscoveryTest.discover(f).getCommander();
        BasePage page = (BasePage) d.createPanel(item.getPageClass(), new ServiceRegistry());
        page.getComponent();
        return page;
    }

    /** The switch's running configuration. */
    private String config() {
        return f.run("/exec/show/running-config/CR")[0];
    }

    @Test
    public void hostNameIsSetAndALongOneRefused() throws Exception {
        final HostnameDialog page = (HostnameDialog) open("WS-C3550-24", new DevicePanel());
        page.hostNameField.setText("core7");
        Thread save = new Thread() {
            public void run() {
                try {
                    page.onSequenceSave(page.hostNameField);
                } catch (Exception e) {
                }
            }
        };
        save.start();
        for (int i = 0; i < 50 && config().indexOf("hostname core7\n") == -1; i++)
            Thread.sleep(100);
        save.interrupt();   // ends the wait for the name to propagate
        assertTrue(config().indexOf("hostname core7\n") != -1);

        page.hostNameField.setText("a23456789012345678901234567890123");
        page.hostNameField.commitText();
        assertFalse(page.validate());
        assertTrue(page.hostNameField.hasError());
    }

    /** The page the item's handler is, made as the menu bar makes it, loaded from the switch. */
    private BasePage handler(String model, MenuItemBase item) throws Exception {
        f = new SwitchFixture(model);
        ClusterDiscoveryTest.discover(f);
        BasePage page = (BasePage) item.createHandler();
        page.getComponent();
        page.onLoad();
        return page;
    }

    @Test
    public void ipAddressesAreReadAndSetAndABadMaskRefused() throws Exception {
        IpAddressDialog page = (IpAddressDialog) handler("WS-C2950C-24", new AdministrationMenu());
        IpAddressCell mask = page.maskField;
        assertEquals("255.0.0.0", mask.getAddress());
        mask.setText("255.255.255.0");
        page.gatewayField.setText("127.0.0.254");
        assertTrue(page.saveAll());
        assertTrue(config().indexOf("ip default-gateway 127.0.0.254\n") != -1);
        assertTrue(config().indexOf(" ip address 127.0.0.1 255.255.255.0\n") != -1);

        mask.setText("255.255.256.0");
        assertFalse(page.saveAll());
        assertTrue(mask.hasError());
    }
}
