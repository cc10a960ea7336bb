package app.device;

/** The VLAN range, port list and multicast router ports of a switch, as the multicast pages use them. */
public interface CliBase {
    String getMaxVlan(String esToken) throws ConfigException3;

    String[] getPortList(String esToken);

    boolean addRouterPort(String esToken, String interfaceName, String vlan);

    boolean removeRouterPort(String esToken, String interfaceName, String vlan);
}
