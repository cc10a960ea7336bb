package app.device;

import java.util.Vector;

/**
 * One entry of an extended IP access list. An address of "any" has wildcard "any" and an empty
 * address; a single host has wildcard "host". Port lists hold an operator and one port
 * ("eq", "80") or "range" and two ports.
 */
public class AccessControlEntry
{
    public String action;
    public String protocol;
    public String sourceAddress;
    public String sourceWildcard;
    public String destinationAddress;
    public String destinationWildcard;
    public Vector tcpSourcePorts;
    public Vector tcpDestinationPorts;
    public Vector udpSourcePorts;
    public Vector udpDestinationPorts;
    public Vector tcpFlags;
    public Vector icmpOptions;
    public Vector igmpOptions;
    public String precedence;
    public String tos;
    public String dscp;
    public String ecn;
    public String fragment;
    public String log;
    public String timeRange;

    /** The source address, "" for any source. */
    public String getSource()
    {
        return sourceAddress == null ? "" : sourceAddress;
    }

    /** The entry as the CLI writes it, e.g. "permit tcp any host 10.0.0.1 eq 80 log". */
    public String toString()
    {
        StringBuffer b = new StringBuffer(action + " " + protocol);
        AceFormatter.appendAddress(b, sourceAddress, sourceWildcard);
        AceFormatter.appendList(b, "tcp".equals(protocol) ? tcpSourcePorts : "udp".equals(protocol) ? udpSourcePorts : null);
        AceFormatter.appendAddress(b, destinationAddress, destinationWildcard);
        if ("tcp".equals(protocol)) {
            AceFormatter.appendList(b, tcpDestinationPorts);
            AceFormatter.appendList(b, tcpFlags);
        } else if ("udp".equals(protocol)) {
            AceFormatter.appendList(b, udpDestinationPorts);
        } else if ("icmp".equals(protocol)) {
            AceFormatter.appendList(b, icmpOptions);
        } else if ("igmp".equals(protocol)) {
            AceFormatter.appendList(b, igmpOptions);
        }
        AceFormatter.appendOption(b, "precedence", precedence);
        AceFormatter.appendOption(b, "tos", tos);
        AceFormatter.appendOption(b, "dscp", dscp);
        AceFormatter.appendOption(b, "", log);
        AceFormatter.appendOption(b, "time-range", timeRange);
        return b.toString();
    }

}
