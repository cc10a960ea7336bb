// Stand-in for the launcher's API (the host program that loads the applet); only what the program calls.
package com.cisco.cpnm.boot.external;

import javax.swing.JApplet;

/**
 * The applet host: gives the program its content pane, code base, parameters, applet context and the
 * discovery system. A launcher subclasses it and overrides the applet accessors it serves.
 */
public abstract class BootApp extends JApplet {
    public abstract DynamicDiscoverySystem getDynamicDiscoverySystem();
}
