package app.device;

import java.util.List;

/**
 * The QoS policies of a device: the policy maps (NamedEntryList objects) and the interfaces'
 * policy bindings (ConfigRow objects: interface name, inbound policy name).
 */
public interface dpx
{
    List getPolicyList() throws CliException;

    List getPolicies();

    void addPolicy(NamedEntryList policy) throws CliException;

    /** Binds the named policy to an interface. */
    boolean attachPolicy(String interfaceName, String vlan, String classMap, String policyName,
        String direction) throws CliException;
}
