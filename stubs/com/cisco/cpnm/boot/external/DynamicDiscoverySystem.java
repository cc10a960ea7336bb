// Stand-in for the launcher's API (the host program that loads the applet); only what the program calls.
package com.cisco.cpnm.boot.external;

import java.util.List;

/** Names the classes that implement an interface: a list of class names, or null when none. */
public interface DynamicDiscoverySystem {
    List getDiscovered(Class iface);
}
