package app.device;

/**
 * Keywords of the access list commands: choices of the ACE editors and the words the parser knows.
 */
public interface AclKeywords
{
    /** IP address wildcards: any address, one host, or a wildcard mask. */
    String[] WILDCARDS = { "any", "host", "0.0.0.255", "0.0.255.255", "0.255.255.255" };
    String[] standardWildcards = WILDCARDS;

    /** MAC address wildcards. */
    String[] wildcards = { "any", "host", "0000.0000.ffff", "0000.00ff.ffff", "0000.ffff.ffff" };
    String[] macKeywords = { "permit", "deny" };

    /** Ethertype keywords of a MAC access list entry. */
    String[] PROTOCOL_KEYWORDS = { "aarp", "amber", "appletalk", "dec-spanning", "decnet-iv",
        "diagnostic", "dsm", "etype-6000", "etype-8042", "lat", "lavc-sca", "mop-console", "mop-dump",
        "msdos", "mumps", "netbios", "vines-echo", "vines-ip", "xns-idp" };
    String[] ethertypeValues = PROTOCOL_KEYWORDS;
    String[] ethertypes = { "none", "aarp", "amber", "appletalk", "dec-spanning", "decnet-iv",
        "diagnostic", "dsm", "etype-6000", "etype-8042", "lat", "lavc-sca", "mop-console", "mop-dump",
        "msdos", "mumps", "netbios", "vines-echo", "vines-ip", "xns-idp" };

    /** DSCP choices; named values carry their number as "name(value)". */
    String[] DSCP_VALUES = { "none", "default(0)", "cs1(8)", "af11(10)", "af12(12)", "af13(14)",
        "cs2(16)", "af21(18)", "af22(20)", "af23(22)", "cs3(24)", "af31(26)", "af32(28)", "af33(30)",
        "cs4(32)", "af41(34)", "af42(36)", "af43(38)", "cs5(40)", "ef(46)", "cs6(48)", "cs7(56)" };
}
