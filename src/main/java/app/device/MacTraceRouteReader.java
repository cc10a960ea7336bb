/*
 * Opens a reader on the output of a MAC traceroute command built from a TraceRouteRequest.
 * Detailed requests add optional interfaces and a VLAN, while other requests use the ip form.
 * Session errors are rethrown as ConfigException.
 */
package app.device;

import java.io.Reader;

public class MacTraceRouteReader extends TraceReaderBase
{
    public Reader openTraceReader(TraceRouteRequest traceRequest) throws ConfigException
    {
        CliSession session = getDevice().getSession();
        try
        {
            // Abbreviation of interfaces
            if (traceRequest.isDetailed())
            {
                String destInterface = "";

                String sourceInterface = "";

                // With no VLAN this "/" stays, so source aa and destination bb give
                // "/exec/traceroute/mac/aa/bb///CR"; with VLAN 10 the tail becomes
                // "/bb/vlan/10/CR".
                String vlanId = "/";

                // An empty interface leaves its prefix out; otherwise the abbreviated name is
                // wrapped as /interface/name/ ahead of the MAC.
                if (!"".equals(traceRequest.getSourceInterface()))
                    sourceInterface = "/interface/"+CliSession.abbreviate(traceRequest.getSourceInterface()) + "/";

                if (!"".equals(traceRequest.getDestInterface()))
                    destInterface = "/interface/"+CliSession.abbreviate(traceRequest.getDestInterface()) + "/";
                String sourcePath = sourceInterface + traceRequest.getSourceMac();
                String destPath = destInterface + traceRequest.getDestMac();
                if (!"".equals(traceRequest.getVlan()))
                    vlanId = "vlan/" + traceRequest.getVlan();
                return session.openReader("/exec/traceroute/mac/" + sourcePath + "/" + destPath + "/" + vlanId+"/CR");
            }
            return session.openReader("/exec/traceroute/mac/ip/" + traceRequest.getSourceMac() + "/" + traceRequest.getDestMac()+"/CR");
        }
        catch (ConfigException3 e)
        {
            throw new ConfigException(e);
        }
    }
}
