/*
 * Mutable holder for the MAC traceroute parameters that MacTraceRouteReader reads; its setters and
 * getters do no checking.
 */
package app.device;

public class TraceRouteRequest

{
    //params for retrieving mac trace route information

    private String sourceMac = "";

    private String destMac = "";

    /**
     * Interfaces and VLAN start empty, and MacTraceRouteReader treats empty as absent and leaves
     * them out of the command.
     */
    private String destInterface = "";

    private String sourceInterface = "";

    private String vlan = "";

    /**
     * The device travels with the request; the reader shown takes its session from its own
     * getDevice instead.
     */
    private Device device;

    /**
     * False by default, which makes the reader use the short ip form with only the two MACs.
     */
    private boolean detailed = false;

    public void setSourceMac(String sourceMac)
    {
        this.sourceMac = sourceMac;
    }

    public void setDestMac(String destMac)
    {
        this.destMac = destMac;
    }

    public void setVlan(String vlan)
    {
        this.vlan = vlan;
    }

    public void setDevice(Device device)
    {
        this.device = device;
    }

    public void setDestInterface(String _destInterface)
    {
        this.destInterface = _destInterface;
    }

    public void setSourceInterface(String _sourceInterface)
    {
        this.sourceInterface = _sourceInterface;
    }

    public void setDetailed(boolean _detailed)
    {
        this.detailed = _detailed;
    }

    public boolean isDetailed()
    {
        return this.detailed;
    }

    public String getSourceMac()
    {
        return this.sourceMac;
    }

    public String getDestMac()
    {
        return this.destMac;
    }

    public String getVlan()
    {
        return this.vlan;
    }

    public String getDestInterface()
    {
        return this.destInterface;
    }

    public String getSourceInterface()
    {
        return this.sourceInterface;
    }

    public Device getDevice()
    {
        return this.device;
    }
}
