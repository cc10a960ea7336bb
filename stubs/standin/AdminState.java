// Stand-in for a network switch: the maintenance commands of its administrator (configuration
// restored from a TFTP server), the alarms it raises, its ports' controller counters and its log.
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/** The maintenance commands of one switch, answered from its state. */
class AdminState {
    /**
     * "copy tftp://server/file ...": the TFTP server holds the files of the directory named by the
     * system property standin.tftp (none: no server answers). The file's lines are applied to the
     * running configuration, each line under an "interface" line to that interface.
     */
    static String copyFromTftp(SwitchState sw, String url) {
        String dir = System.getProperty("standin.tftp");
        String[] part = url.substring("tftp://".length()).split("/", 2);
        File file = dir == null || part.length < 2 ? null : new File(dir, part[1]);
        if (file == null || !file.isFile())
            return "%Error opening " + url + " (" + (dir == null ? "Timed out" : "No such file or directory") + ")";
        List lines;
        try {
            lines = Files.readAllLines(file.toPath());
        } catch (IOException e) {
            return "%Error reading " + url + " (" + e.getMessage() + ")";
        }
        String iface = null;
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.get(i);
            if (line.trim().length() == 0 || line.startsWith("!") || line.equals("end")) {
                iface = line.startsWith("!") ? null : iface;
                continue;
            }
            List w = new ArrayList(Arrays.asList(line.trim().split("\\s+")));
            if (!line.startsWith(" "))
                iface = w.get(0).equals("interface") && w.size() == 2 ? (String) w.get(1) : null;
            else if (iface != null)
                w.addAll(0, Arrays.asList(new String[] {"interface", iface}));
            if (w.size() > 2 || !w.get(0).equals("interface"))
                sw.configure(w);
        }
        return "Loading " + part[1] + " from " + part[0] + " (via Vlan1): !\n[OK - " + file.length() + " bytes]\n"
            + file.length() + " bytes copied in 0.1 secs";
    }

    /** The temperature inside the switch, degrees C. */
    static final int TEMPERATURE = 45;

    /**
     * "show facility-alarm status": the secondary temperature alarm when the temperature is above
     * its threshold, the power supply alarm when a dual supply is expected, and a link fault on
     * each port with an alarm profile whose link is down.
     */
    static String facilityAlarmStatus(SwitchState sw) {
        StringBuffer b = new StringBuffer("Source               Severity  Description                           Relay\n");
        String k = "alarm facility temperature secondary";
        if (sw.on(k) && SwitchState.isNumber(sw.get(k, "")) && TEMPERATURE > Integer.parseInt(sw.get(k, "")))
            b.append(row("Switch", "MIN 3", "Temperature above secondary threshold", sw.on(k + " relay major") ? "MAJ" : sw.on(k + " relay minor") ? "MIN" : ""));
        if (sw.on("power-supply dual"))
            b.append(row("Switch", "MAJ 1", "Power supply B is not present", sw.on("alarm facility power-supply relay major") ? "MAJ" : ""));
        for (Iterator it = sw.ports.iterator(); it.hasNext();) {
            SwitchState.Port p = (SwitchState.Port) it.next();
            if (p.has("alarm profile") && !p.connected())
                b.append(row(p.shortName, "MAJ 1", "Link fault (profile " + p.get("alarm profile", "") + ")", ""));
        }
        return b.toString();
    }

    private static String row(String source, String severity, String text, String relay) {
        return SwitchState.pad(source, 21) + SwitchState.pad(severity, 10) + SwitchState.pad(text, 38) + relay + "\n";
    }

    /**
     * "show controllers ethernet-controller X": the port's transmit counters, and from column 41
     * on its receive counters, from the traffic the port has carried (as "show interfaces" counts it).
     */
    static String controllerCounters(SwitchState sw, SwitchState.Port p) {
        String[] c = sw.counters(p, sw.ports.indexOf(p) + 1).split("\n");
        String[] in = c[1].trim().split("[ ,]+"), casts = c[2].trim().split("[ (]+"), out = c[5].trim().split("[ ,]+");
        String[][] tx = { {out[3], "Bytes"}, {out[0], "Frames"}, {"0", "Multicast frames"}, {"0", "Broadcast frames"},
            {"0", "Single collision frames"}, {"0", "2-15 collisions"}, {"0", "Late collisions"}, {"0", "Excessive collisions"},
            {"0", "Aborted Tx frames"}, {"0", "Too old frames"} };
        String[][] rx = { {in[3], "Bytes"}, {in[0], "Frames"}, {casts[3], "Multicast frames"}, {casts[1], "Broadcast frames"},
            {"0", "FCS errors"}, {"0", "Alignment errors"}, {"0", "Valid frames, too small"}, {"0", "Valid frames, too large"},
            {"0", "Discarded frames"} };
        StringBuffer b = new StringBuffer(SwitchState.pad("Transmit " + p.name, 41)).append("Receive");
        for (int i = 0; i < tx.length; i++)
            b.append('\n').append(SwitchState.pad("  " + tx[i][0] + " " + tx[i][1], 41)).append(i < rx.length ? rx[i][0] + " " + rx[i][1] : "");
        return b.toString();
    }

    /**
     * "show logging": the messages the switch logged since it started, from its state: the restart,
     * each port's link (up, or administratively down) and a scheduled reload.
     */
    static String logging(SwitchState sw) {
        List messages = new ArrayList();
        messages.add("%SYS-5-RESTART: System restarted --");
        for (Iterator it = sw.ports.iterator(); it.hasNext();) {
            SwitchState.Port p = (SwitchState.Port) it.next();
            if (p.shutdown())
                messages.add("%LINK-5-CHANGED: Interface " + p.name + ", changed state to administratively down");
            else if (p.linkUp) {
                messages.add("%LINK-3-UPDOWN: Interface " + p.name + ", changed state to up");
                messages.add("%LINEPROTO-5-UPDOWN: Line protocol on Interface " + p.name + ", changed state to up");
            }
        }
        if (sw.reload.length() > 0)
            messages.add("%SYS-5-SCHEDULED_RELOAD: Reload requested for " + sw.reload + " minutes from now");
        StringBuffer b = new StringBuffer("Syslog logging: enabled (0 messages dropped, 0 flushes, 0 overruns)\n    Console logging: level debugging, ")
            .append(messages.size()).append(" messages logged\n    Buffer logging: level debugging, ").append(messages.size())
            .append(" messages logged\n\nLog Buffer (4096 bytes):\n");
        for (int i = 0; i < messages.size(); i++)
            b.append("\n00:00:").append(i < 10 ? "0" : "").append(i).append(": ").append(messages.get(i));
        return b.toString();
    }

    /** "show fcs-threshold": each port's FCS error threshold (the exponent of its error rate, 8 unless set). */
    static String fcsThreshold(SwitchState sw) {
        StringBuffer b = new StringBuffer("Port       FCS Threshold");
        for (Iterator it = sw.ports.iterator(); it.hasNext();) {
            SwitchState.Port p = (SwitchState.Port) it.next();
            b.append('\n').append(SwitchState.pad(p.shortName, 11)).append(p.get("fcs-threshold", "8"));
        }
        return b.toString();
    }

    /** "show alarm description port": the port faults an alarm profile can watch, by number. */
    static final String[] FAULTS = {"Link Fault", "Port Not Forwarding", "Port Not Operating", "FCS Error Rate Exceeded"};

    static String alarmDescriptions() {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < FAULTS.length; i++)
            b.append(i > 0 ? "\n" : "").append(i + 1).append("  ").append(FAULTS[i]);
        return b.toString();
    }

    /**
     * "show alarm profile": defaultPort and each profile made by "alarm profile NAME", with the
     * ports attached to it ("alarm profile" of the port, defaultPort when none) and the faults it
     * watches (none are watched until the profile says so).
     */
    static String alarmProfiles(SwitchState sw) {
        List names = new ArrayList();
        names.add("defaultPort");
        for (Iterator it = sw.cfg.keySet().iterator(); it.hasNext();) {
            String k = (String) it.next();
            if (k.startsWith("alarm profile ") && !names.contains(k.substring(14)))
                names.add(k.substring(14));
        }
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < names.size(); i++) {
            String name = (String) names.get(i);
            b.append(i > 0 ? "\n" : "").append("alarm profile ").append(name).append(":\n----------------------------\n  Interfaces  ");
            for (Iterator it = sw.ports.iterator(); it.hasNext();) {
                SwitchState.Port p = (SwitchState.Port) it.next();
                if (p.get("alarm profile", "defaultPort").equals(name))
                    b.append(' ').append(p.shortName);
            }
            b.append("\n  Alarm\n  Syslog\n  Notifies\n  Relay Major\n  Relay Minor");
        }
        return b.toString();
    }
}
