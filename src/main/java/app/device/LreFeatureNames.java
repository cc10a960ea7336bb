package app.device;

/**
 * The LRE links of the switch's layer-2 ports, one entry per port in the order of its port names,
 * as its LRE controller gives them: the rate (keys), the duplex (labels) and the link state
 * (tooltips). An Ethernet port has none ("NA").
 */
public class LreFeatureNames extends AbstractFeatureNames
{
    public LreFeatureNames()
    {
    }

    public String[] getKeys()
    {
        Device device = (Device) getDevice();
        return device.getConsole().getVdslSpeeds(device.getCliPrefix());
    }

    public String[] getLabels()
    {
        Device device = (Device) getDevice();
        return device.getConsole().getVdslDuplex(device.getCliPrefix());
    }

    public String[] getTooltips()
    {
        Device device = (Device) getDevice();
        return device.getConsole().getVdslStates(device.getCliPrefix());
    }
}
