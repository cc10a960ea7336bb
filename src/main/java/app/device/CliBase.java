package app.device;

/** The VLAN range and port list of a switch, as the multicast group pages read them. */
public interface CliBase {
    String getMaxVlan(String esToken) throws ConfigException3;

    String[] getPortList(String esToken);
}
