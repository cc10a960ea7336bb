package app.device;

/**
 * One entry of a standard IP access list: action, source address and its wildcard ("any",
 * "host" or a wildcard mask), and "log" or "".
 */
public class StandardAclEntry
{
    public String action;
    public String sourceAddress;
    public String wildcard;
    public String log;

    /** The source address, "" for any source. */
    public String getSource()
    {
        return sourceAddress == null ? "" : sourceAddress;
    }

    public String toString()
    {
        StringBuffer b = new StringBuffer(action);
        AceFormatter.appendAddress(b, sourceAddress, wildcard);
        AceFormatter.appendOption(b, "", log);
        return b.toString();
    }

}
