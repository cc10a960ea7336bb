package app.device;

/** Names of the access list types, indexed by AccessList.type. */
public final class IpAclKeywords
{
    public static final String[] typeNames = { "Standard IP", "Extended IP", "MAC Extended" };

    private IpAclKeywords()
    {
    }
}
