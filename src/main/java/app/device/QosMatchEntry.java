package app.device;

import java.util.List;

/** One "Type :" block of the mask table: what the mask matches and the policies using it. */
public class QosMatchEntry
{
    public int index;
    public String type;
    public String ipProto;
    public String ipSource;
    public String ipDest;
    public String srcPort;
    public String destPort;
    public String dscp;
    public String macSource;
    public String macDest;
    public String ethertype;
    /** ListJoiners: a class map's name and the interfaces it is applied to. */
    public List policies;
}
