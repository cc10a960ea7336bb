/*
 * Holds SNMPv3 settings as strings: user, context, security level, and the authentication and
 * privacy protocols and passwords. getShortSecurityLevel turns a long security level name into its
 * short form.
 */
package app.device;

public class SnmpV3Credentials
{

    /**
     * The arguments fill the fields in this order: user, context, security level, auth protocol,
     * auth password, privacy protocol, privacy password.
     */
    public SnmpV3Credentials(String s, String s1, String s2, String s3, String s4, String s5,
            String s6)
    {
        user = s;
        context = s1;
        securityLevel = s2;
        authProtocol = s3;
        authPassword = s4;
        privProtocol = s5;
        privPassword = s6;
    }

    public String getUser()
    {
        return user;
    }

    public String getContext()
    {
        return context;
    }

    public String getSecurityLevel()
    {
        return securityLevel;
    }

    public String getAuthPassword()
    {
        return authPassword;
    }

    public String getPrivPassword()
    {
        return privPassword;
    }

    public String getPrivProtocol()
    {
        return privProtocol;
    }

    public String getAuthProtocol()
    {
        return authProtocol;
    }

    /**
     * Matching is exact and case-sensitive, so "privacy" is returned unchanged and "Privacy"
     * becomes "priv". A null security level throws NullPointerException.
     */
    public String getShortSecurityLevel()
    {
        String s = getSecurityLevel();
        
        // map the long security level name to its short name; other values pass through unchanged.
        if(s.equals("Authenticate"))
        {
            s = "auth";
        }
        else if(s.equals("None"))
        {
            s = "noauth";
        }
        else if(s.equals("Privacy"))
        {
            s = "priv";
        } 
        
        return s;
    }
    private String user;
    private String context;
    private String securityLevel;
    private String authProtocol;
    private String authPassword;
    private String privProtocol;
    private String privPassword;
}
