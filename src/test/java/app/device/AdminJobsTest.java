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
}
