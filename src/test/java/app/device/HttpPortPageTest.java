/*
 * Checks the HTTP port field of HttpPortPage. The field must first show the port the switch
 * reports; typing 70000, which is past the highest TCP port, must fail validation and mark an
 * error, and 8080 must pass and clear that error.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpPortPageTest {
    private SwitchFixture f;

    @Before
    public void start() throws Exception {
        // Each test gets a new fixture for this model, and the @After method stops it.
        f = new SwitchFixture("WS-C2950C-24");
    }

    @After
    public void stop() {
        f.stop();
    }

    @Test
    public void aPortOutsideTheTcpRangeIsRefused() throws Exception {
        HttpPortPage page = new HttpPortPage(f.context);
        // getComponent builds the page's fields, and it has to run before onSequenceLoad fills
        // portField.
        page.getComponent();
        page.onSequenceLoad(page.portField);
        assertEquals(Long.valueOf(f.sw.getPort()), page.portField.getValue());

        page.portField.setText("70000");
        assertFalse(page.portField.validate());
        assertTrue(page.portField.hasError());

        page.portField.setText("8080");
        assertTrue(page.portField.validate());
        assertFalse(page.portField.hasError());
    }
}
