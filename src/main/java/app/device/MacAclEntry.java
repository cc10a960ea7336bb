package app.device;

/**
 * One entry of a MAC extended access list: action, source and destination MAC with their
 * wildcards ("any", "host" or a mask), and an ethertype keyword or number.
 */
public class MacAclEntry
{
    public String action;
    public String sourceMac;
    public String sourceWildcard;
    public String destMac;
    public String destWildcard;
    public String ethertype;
    /** The class of service value, or null. */
    public String options;
    /** The LSAP value, or null. */
    public Long extra;

    /** The source MAC address, "" for any source. */
    public String getSource()
    {
        return sourceMac == null ? "" : sourceMac;
    }

    public String toString()
    {
        StringBuffer b = new StringBuffer(action);
        AceFormatter.appendAddress(b, sourceMac, sourceWildcard);
        AceFormatter.appendAddress(b, destMac, destWildcard);
        AceFormatter.appendOption(b, "", ethertype);
        AceFormatter.appendOption(b, "cos", options);
        if (extra != null) {
            b.append(" lsap 0x").append(Long.toHexString(extra.longValue())).append(" 0x0");
        }
        return b.toString();
    }

}
