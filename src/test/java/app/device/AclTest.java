/*
 * Round-trips an access list through AccessListService against a SwitchFixture for a 3750 model.
 * Each test gets a fresh fixture and a service bound to a Device on the fixture's context, and the
 * fixture is stopped afterwards. The test builds a list with one entry and creates it. It then
 * finds the list among the service's records, checks the parsed fields and the rebuilt entry text,
 * and removes the list. An empty string from getStatus and removeList counts as success.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Iterator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AclTest {
    private SwitchFixture f;
    private AccessListService service;

    @Before
    public void start() throws Exception {
        f = new SwitchFixture("WS-C3750-24P");
        service = new AccessListService();
        service.setDevice(new Device(f.context));
    }

    @After
    public void stop() {
        f.stop();
    }

    /**
     * Asks the service for its records on every call, so the lookup after removeList is a fresh
     * read. Returns the first list with that exact name, or null when none matches.
     */
    private AccessList find(String name) {
        for (Iterator i = service.getRecords().iterator(); i.hasNext();) {
            AccessList list = (AccessList) i.next();
            if (list.name.equals(name))
                return list;
        }
        return null;
    }

    @Test
    public void aCreatedListIsReadBackThroughTheParserAndDeleted() {
        AccessList acl = new AccessList();
        acl.name = "web";
        acl.type = 1;
        AccessControlEntry ace = new AccessControlEntry();
        ace.action = "permit";
        ace.protocol = "tcp";
        ace.sourceWildcard = "any";
        ace.destinationAddress = "10.0.0.1";
        ace.destinationWildcard = "host";
        ace.tcpDestinationPorts = new java.util.Vector(java.util.Arrays.asList(new String[] { "eq", "80" }));
        acl.aces.add(ace);
        // The list must be created before find can return it.
        assertEquals("", service.getStatus(acl));

        AccessList read = find("web");
        assertEquals(1, read.type);
        assertEquals(1, read.aces.size());
        AccessControlEntry back = (AccessControlEntry) read.aces.get(0);
        assertEquals("host", back.destinationWildcard);
        assertEquals("10.0.0.1", back.destinationAddress);
        // The text must rebuild the entry in this order: action, protocol, source, destination
        // with its wildcard, port operator and port.
        assertEquals("permit tcp any host 10.0.0.1 eq 80", back.toString());

        assertEquals("", service.removeList(read));
        assertNull(find("web"));
    }
}
