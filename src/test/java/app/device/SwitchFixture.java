package app.device;

import com.cisco.cpnm.boot.external.Launcher;

import java.net.URL;

import standin.StandInSwitch;

/** A stand-in switch on a free port of 127.0.0.1 and the program's context pointed at it. */
class SwitchFixture {
    final StandInSwitch sw;
    final URL url;
    final ClusterManagerApp context;

    SwitchFixture(String model) throws Exception {
        sw = StandInSwitch.start(0, model);
        url = new URL("http://127.0.0.1:" + sw.getPort() + "/");
        context = new ClusterManagerApp(Launcher.host(url));
        DynamicDiscoveryHolder.setSystem(Launcher.host(url).getDynamicDiscoverySystem());
    }

    /** Runs a CLI path on the switch through the program's transport. */
    String[] run(String path) {
        return new Device(context).getSession().execute(path);
    }

    void stop() {
        sw.stop();
    }
}
