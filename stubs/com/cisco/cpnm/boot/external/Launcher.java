// Stand-in for the host program that loads the applet (it can't be had here): it does the host's
// part and no more. A JFrame holds a BootApp whose code base is the switch's URL; the discovery
// system names the program's device factories and feature classes; CMS is started on the event thread.
//
// Settings (system properties): cms.url (http://127.0.0.1:8080/), cms.<name> for applet parameter
// <name> (device, port, file, debug, level), standin.start=true to start the stand-in switch here.
package com.cisco.cpnm.boot.external;

import com.cisco.cpnm.legacy.main.CMS;

import java.applet.AppletContext;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import standin.StandInSwitch;

/**
 * Builds a BootApp host from system properties and a fixed interface-to-classes table, optionally
 * starting StandInSwitch first so that its port can become the code base, then shows a frame on
 * the event thread where CMS is given the host before init and start; closing the window runs stop
 * and then destroy.
 */
public class Launcher {
    /** Interface name -> names of the program's classes (package app.device) that implement it. */
    private static final Map DISCOVERED = new HashMap();

    static {
        put("com.cisco.cpnm.frmwrk.net.device.DeviceDiscoveryModule", "C2950DeviceFactory C2970FeatureFactory"
            + " C3550DeviceFactory Catalyst2940Discovery Catalyst2955DeviceFactory CatalystDeviceFactory"
            + " CiesmFeatureFactory DeviceFactory DeviceFactory2 DeviceFactory3");
        put("com.cisco.cpnm.legacy.c2820.device.C2820Feature",
            "C2820FeatureRegistrar C2820Support Catalyst2820Support Ios2820Feature");
        put("com.cisco.cpnm.legacy.c2900.device.C2900Feature", "C2900FeatureChecker C2900ModelFeature C2900Registrar"
            + " C2900Support C2900Support2 Catalyst2900Support Dot1xFeature Feature2900Handler");
        put("com.cisco.cpnm.legacy.c2940.device.C2940Feature", "C2940BasicFeature C2940DeviceFeature"
            + " C2940ExtendedFeature C2940Registrar Cisco2940VeFeature FrontPanel2940DisabledFeature"
            + " FrontPanel2940Feature Ios2940Feature");
        put("com.cisco.cpnm.legacy.c2950.device.C2950Feature", "BackboneFeature CallManagerFeature"
            + " Catalyst2950Support Catalyst2950Unloader Feature2950Handler Feature2950Handler2"
            + " FrontPanel2950Feature Ios2950Feature");
        put("com.cisco.cpnm.legacy.c2955.device.C2955Feature", "C2955DeviceFeature Cat2955Feature Cat2955FeatureB"
            + " Cat2955FeatureC Catalyst2955FeatureHandler Catalyst2955Support Cisco2955Feature FeatureHandler"
            + " FrontPanel2955Feature Ios2955Feature");
        put("com.cisco.cpnm.legacy.c2970.device.C2970Feature", "AlrDeviceFeature AlsDeviceFeature C2970FeatureImpl"
            + " C2970Support C2970VersionFeature Cat2970SnmpFeature Catalyst2970FeatureHandler Cisco2970Feature"
            + " ClassicFeature");
        put("com.cisco.cpnm.legacy.c3500.device.C3500Feature", "C3500IgmpFeature C3500ModelFeature C3500PortFeature"
            + " C3500Support Cat3500Feature Catalyst3500Feature Ios3500Feature Ios3500WarningFeature Ios3500XuFeature");
        put("com.cisco.cpnm.legacy.c3550.device.C3550Feature", "C3550DeviceFeature C3550FeatureImpl C3550Support"
            + " Catalyst3550Feature Catalyst3550FeatureHandler Catalyst3550SecondaryFeatureHandler"
            + " Catalyst3550Support Feature3550Handler PortFeatureApplier PortFeatureApplierExtended");
        put("com.cisco.cpnm.legacy.c3750.device.C3750Feature", "C3750ConfigFeature C3750FeatureChecker"
            + " C3750FeatureImpl C3750Support Catalyst3750Support Cisco3750AlrFeature Cisco3750AlsFeature"
            + " Cisco3750VeFeature FrontPanel3750Feature Ios3750ExcludedFeature Ios3750Feature");
        put("com.cisco.cpnm.legacy.CIESM.device.CIESMFeature", "CIESMFeatureChecker CiesmArtFeature"
            + " CiesmDeviceFeature CiesmDeviceFeature2 CiesmFeature CiesmFeatureImpl CiesmFeatureRegistrar"
            + " CiesmModelFeature LegacyClassMapper ServiceFeature");
    }

    private static void put(String iface, String names) {
        List list = new ArrayList();
        String[] n = names.split(" ");
        for (int i = 0; i < n.length; i++)
            list.add("app.device." + n[i]);
        DISCOVERED.put(iface, list);
    }

    public static void main(String[] args) throws Exception {
        String url = System.getProperty("cms.url");
        if (Boolean.getBoolean("standin.start")) {
            StandInSwitch sw = StandInSwitch.start(Integer.getInteger("standin.port", 8080).intValue(),
                System.getProperty("standin.model", "WS-C2950C-24"));
            if (url == null)
                url = "http://127.0.0.1:" + sw.getPort() + "/";
        }
        final URL codeBase = new URL(url == null ? "http://127.0.0.1:8080/" : url);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                start(codeBase).setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            }
        });
    }

    /** The host: a BootApp whose code base is the switch's URL, with the discovery table. */
    public static BootApp host(final URL codeBase) {
        final DynamicDiscoverySystem discovery = new DynamicDiscoverySystem() {
            public List getDiscovered(Class iface) {
                return (List) DISCOVERED.get(iface.getName());
            }
        };
        return new BootApp() {
            public URL getCodeBase() {
                return codeBase;
            }
            public String getParameter(String name) {
                return System.getProperty("cms." + name);
            }
            public AppletContext getAppletContext() {
                return BROWSER;
            }
            public DynamicDiscoverySystem getDynamicDiscoverySystem() {
                return discovery;
            }
        };
    }

    /** The browser side of the host: documents are handed on to the desktop's browser, if it has one. */
    private static final AppletContext BROWSER = new AppletContext() {
        public void showDocument(URL url) {
            showDocument(url, "_self");
        }
        // The target is ignored, so every document goes to the desktop browser, whereas an
        // AppletContext shows it in the named frame or window (such as _self or _blank); without a
        // desktop browser the URL is only printed.
        public void showDocument(URL url, String target) {
            try {
                java.awt.Desktop.getDesktop().browse(url.toURI());
            } catch (Exception e) {   // no desktop browser here
                System.out.println("Launcher: no browser to show " + url + " (" + e + ")");
            }
        }
        // Gives null for every URL, whereas an applet context loads and returns the audio clip.
        public java.applet.AudioClip getAudioClip(URL url) {
            return null;
        }
        public java.awt.Image getImage(URL url) {
            return java.awt.Toolkit.getDefaultToolkit().getImage(url);
        }
        public java.applet.Applet getApplet(String name) {
            return null;
        }
        public java.util.Enumeration getApplets() {
            return java.util.Collections.enumeration(new ArrayList());
        }
        public void showStatus(String status) {
        }
        public void setStream(String key, java.io.InputStream stream) {
        }
        public java.io.InputStream getStream(String key) {
            return null;
        }
        public java.util.Iterator getStreamKeys() {
            return new ArrayList().iterator();
        }
    };

    /** Shows a frame holding the host and starts CMS in it; call on the event thread. */
    public static JFrame start(URL codeBase) {
        BootApp boot = host(codeBase);
        JFrame frame = new JFrame("Switch manager - " + codeBase.getHost());
        frame.getContentPane().add(boot);
        frame.setSize(1000, 740);
        final CMS cms = new CMS();
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                cms.stop();
                cms.destroy();
            }
        });
        cms.setBootApp(boot);
        cms.init();
        cms.start();
        frame.setVisible(true);
        return frame;
    }
}
