// Stand-in for the launcher's API (the host program that loads the applet); only what the program calls.
package com.cisco.cpnm.boot.external;

/** A program started by the launcher: it is handed its BootApp before init(). */
public interface BootedApp {
    void setBootApp(BootApp app);
}
