package app.device;

import java.util.Collections;
import java.util.List;

import javax.swing.JTextArea;

/**
 * What a TerminalLinesPage shows and writes to: the terminal lines of the switch, one String[]
 * { line, password, privilege level } each, read by AuthConfigParser from its running
 * configuration; the devices of the cluster; and each device's line commands (LinePasswordService).
 */
class TerminalSource
{
    private final AppContext context;

    TerminalSource(AppContext context)
    {
        this.context = context;
    }

    List getRows()
    {
        try {
            Device device = ((ClusterData)context.getServices().lookup("clusterdata")).getCluster();
            String config = device.getSession().execute("/exec/show/running-config/CR")[0];
            AuthConfigParser parser = new AuthConfigParser(new ConfigOwner(Collections.singletonMap("config", new JTextArea(config)), "config"));
            parser.parseConfig();
            return parser.getLines();
        } catch (ClusterException e) {
            return Collections.EMPTY_LIST;
        }
    }

    Device[] getDevices()
    {
        return ((ClusterManagerApp)context).getClusters();
    }

    DeviceCommandSet getCommandSet(Device device)
    {
        LinePasswordService service = new LinePasswordService();
        service.visit(device);
        return service;
    }

    static TerminalSource getLines(TerminalSource source)
    {
        return source;
    }

    static Device[] getDevices(TerminalSource source)
    {
        return source.getDevices();
    }
}
