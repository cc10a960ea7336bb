package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The QoS menu items of a 3750 against the stand-in: menu item -> handler -> window -> switch. */
public class QosJobsTest {
    private SwitchFixture f;

    @Before
    public void start() throws Exception {
        f = new SwitchFixture("WS-C3750-24P");
        ClusterDiscoveryTest.discover(f);
    }

    @After
    public void stop() {
        f.stop();
    }

    /** The item's handler with its window built (its device chooser has chosen the switch). */
    static BasePage open(MenuItemBase item) {
        BasePage page = (BasePage) item.createHandler();
        page.getComponent();
        return page;
    }

    @Test
    public void qosEnabledInTheWindowIsOnTheSwitch() throws Exception {
        QosEnablePage page = (QosEnablePage) open(new QosEnableMenu());
        page.onSequenceLoad(page.enableCheckbox);
        assertFalse(page.enableCheckbox.isChecked());
        page.enableCheckbox.box.setSelected(true);
        assertTrue(page.saveAll());
        assertEquals("QoS is enabled globally", f.run("/exec/show/mls/qos/CR")[0]);
        page = (QosEnablePage) open(new QosEnableMenu());
        page.onSequenceLoad(page.enableCheckbox);
        assertTrue(page.enableCheckbox.isChecked());
    }
}
