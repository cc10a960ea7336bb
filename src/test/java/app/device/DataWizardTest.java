package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

/**
 * Finishing the Data wizard for one port (no application chosen) gives the port an ingress
 * policy on the switch and leaves the device's configuration job free.
 */
public class DataWizardTest {
    private SwitchFixture f;

    @After
    public void stop() {
        f.stop();
    }

    @Test
    public void onePortGetsAnIngressPolicyAndTheJobIsReleased() throws Exception {
        f = new SwitchFixture("WS-C3750-24P");
        Device device = ClusterDiscoveryTest.discover(f).getCommander();
        String port = "FastEthernet1/0/1";

        DataWizard wizard = new DataWizard(f.context);
        wizard.buildPages();
        Map chosen = new HashMap();
        chosen.put(device, Collections.singletonList(port));
        wizard.interfaceSelector = new PortSelectionPanel(f.context, ">Device>AVVID Wizards>Data...",
            new DeviceEntry(device), 0, chosen);
        wizard.onPageFinished(wizard.priorityPage);
        wizard.applyConfiguration(new ProgressLog());

        AbstractVlanModel policies = (AbstractVlanModel) device.getAdapter(AbstractVlanModel.class, null);
        String attached = null;
        for (Iterator i = policies.getPolicies().iterator(); i.hasNext();) {
            ConfigRow row = (ConfigRow) i.next();
            if (row.getName().equals(port))
                attached = row.getInboundName();
        }
        assertEquals("datawizard_policy", attached);
        try {
            device.getConfigJob().lock(Thread.currentThread());
            fail("the wizard left the configuration job of " + device.getName() + " locked");
        } catch (JobException expected) {
        }
    }
}
