package app.device;

/** IP address keywords of the extended ACE editor. */
public final class IpKeywords
{
    public static final String[] WILDCARDS = AclKeywords.WILDCARDS;

    private IpKeywords()
    {
    }
}
