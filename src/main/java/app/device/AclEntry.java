/*
 * Holds one port's ACL bindings for the per-port ingress layout. The IP, MAC and outbound names
 * are what the ACL window sends, and the inbound text only displays the IP and MAC names together.
 * The table reads and edits it by column through get and set.
 */
package app.device;

/**
 * A port row of the ACL attach table: the port, its type and the names of the ACLs applied to
 * it. The MAC ACL of a port that can't take one is "N/A"; "none" means no ACL.
 */
public class AclEntry implements ListAccessor, Cloneable
{
    private final String id;
    private final String type;
    private String inboundAcl;
    private String outboundAcl;
    private String ipAcl;
    private String macAcl;

    public AclEntry(String id, String type, String ipAcl, String macAcl, String outboundAcl)
    {
        this.id = id;
        this.type = type;
        this.ipAcl = ipAcl;
        this.macAcl = macAcl;
        this.outboundAcl = outboundAcl;
        // Example: ip "a" with mac "m" gives "IP ACL:a, MAC ACL:m", and ip "none" with mac "m"
        // gives "MAC ACL:m". A mac of "N/A" or "none" shows the IP name alone.
        inboundAcl = macAcl.equals("N/A") || macAcl.equals("none") ? ipAcl
            : ipAcl.equals("none") ? "MAC ACL:" + macAcl : "IP ACL:" + ipAcl + ", MAC ACL:" + macAcl;
    }

    public String getId() { return id; }
    public String getType() { return type; }
    public String getInboundAcl() { return inboundAcl; }
    public void setInboundAcl(String acl) { inboundAcl = acl; }
    public String getOutboundAcl() { return outboundAcl; }
    public void setOutboundAcl(String acl) { outboundAcl = acl; }
    public String getIpAcl() { return ipAcl; }
    public void setIpAcl(String acl) { ipAcl = acl; }
    public String getMacAcl() { return macAcl; }
    public void setMacAcl(String acl) { macAcl = acl; }

    /** Columns: 0 port, 1 inbound ACL, 2 outbound ACL. */
    public Object get(int index)
    {
        return index == 0 ? id : index == 1 ? inboundAcl : outboundAcl;
    }

    /**
     * Column 0 is final and ignored. Column 1 changes only the display text, leaving ipAcl and
     * macAcl as their setters left them.
     */
    public void set(int index, Object value)
    {
        if (index == 1) {
            inboundAcl = (String)value;
        } else if (index == 2) {
            outboundAcl = (String)value;
        }
    }

    public boolean isEmpty()
    {
        return false;
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof AclEntry)) {
            return false;
        }
        AclEntry e = (AclEntry)o;
        return id.equals(e.id) && inboundAcl.equals(e.inboundAcl) && outboundAcl.equals(e.outboundAcl)
            && ipAcl.equals(e.ipAcl) && macAcl.equals(e.macAcl);
    }

    /**
     * Hashes only id, which entries that are equal always share.
     */
    public int hashCode()
    {
        return id.hashCode();
    }

    public Object clone()
    {
        // The class implements Cloneable, so super.clone does not throw. The copy shares the
        // String fields, which are immutable.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
