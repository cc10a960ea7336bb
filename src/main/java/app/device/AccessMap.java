/*
 * Models one VLAN access-map entry, identified by map name and sequence number, and renders it as
 * slash-separated keys. getBaseKey, getFullKey and buildMatchClause all start with the same
 * escaped name and sequence segments. The full key then adds the action, and a match clause adds a
 * match or no/match segment, the match type and each escaped list entry. buildMatchEntries makes
 * one such clause for the IP list and one for the MAC list when each is non-empty. Equality,
 * matches and copyFrom look only at the name and sequence.
 */
package app.device;

import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class AccessMap
    implements ConfigItem
{

    /**
     * Both match lists start empty, so buildMatchEntries returns an empty list until entries are
     * added.
     */
    public AccessMap()
    {
        ipMatches = new Vector();
        macMatches = new Vector();
    }

    /**
     * The name is used as it stands here, unlike in the keys. Name "vm" with sequence 10 gives
     * "Vlan access-map vm 10", and a null sequence gives "Vlan access-map vm".
     */
    public String toString()
    {
        String s;
        if(sequence != null)
            s = String.valueOf((new StringBuffer()).append("Vlan access-map ").append(mapName).append(" ").append(sequence));
        else
            s = String.valueOf((new StringBuffer()).append("Vlan access-map ").append(mapName));
        return s;
    }

    /**
     * Each present part adds one segment and absent parts are skipped, so all-null fields give an
     * empty string. Example: name "vm 1", sequence 10 and action "drop" give
     * "/vm%201/10/action/drop", while action "default" gives "/vm%201/10/default".
     */
    public String getFullKey()
    {
        String fullKey = "";
        if(mapName != null)
            fullKey = (new StringBuffer()).append(fullKey).append("/").append(escapeUrl(mapName)).toString();
        if(sequence != null)
            fullKey = (new StringBuffer()).append(fullKey).append("/").append(sequence.toString()).toString();
        if(action != null)
            if(action.equals("default"))
                fullKey = (new StringBuffer()).append(fullKey).append("/").append(action).toString();
            else
                fullKey = (new StringBuffer()).append(fullKey).append("/action/").append(action).toString();
        return fullKey;
    }

    /**
     * Both clauses are built with permit true, so the no/match form never comes from here. A null
     * or empty list adds no clause.
     */
    public List buildMatchEntries()
    {
        List matches = new Vector();
        if(ipMatches != null && ipMatches.size() > 0)
            matches.add(buildMatchClause("ip", true, ipMatches));
        if(macMatches != null && macMatches.size() > 0)
            matches.add(buildMatchClause("mac", true, macMatches));
        return matches;
    }

    /**
     * Example: name "m", sequence 5, type "ip", permit true and matches ["acl 1", "acl2"] give
     * "/m/5/match/ip/address/acl%201/acl2". With permit false the segment is "/no/match/", and an
     * empty list leaves the key ending in "/address".
     */
    public String buildMatchClause(String matchType, boolean permit, List matches)
    {
        String fullKey = "";
        if(mapName != null)
            fullKey = (new StringBuffer()).append(fullKey).append("/").append(escapeUrl(mapName)).toString();
        if(sequence != null)
            fullKey = (new StringBuffer()).append(fullKey).append("/").append(sequence.toString()).toString();
        if(permit)
            fullKey = (new StringBuffer()).append(fullKey).append("/match/").toString();
        else
            fullKey = (new StringBuffer()).append(fullKey).append("/no/match/").toString();
        fullKey = (new StringBuffer()).append(fullKey).append(matchType).append("/address").toString();
        // The loop update appends each element escaped, in list order, and each element must be a
        // String or the cast throws.
        for(Iterator iter = matches.iterator(); iter.hasNext(); fullKey = (new StringBuffer()).append(fullKey).append("/").append(escapeUrl((String)iter.next())).toString());
        return fullKey;
    }

    /**
     * Gives the same name and sequence prefix as getFullKey and buildMatchClause, without the
     * action or match parts.
     */
    public String getBaseKey()
    {
        String fullKey = "";
        if(mapName != null)
            fullKey = (new StringBuffer()).append(fullKey).append("/").append(escapeUrl(mapName)).toString();
        if(sequence != null)
            fullKey = (new StringBuffer()).append(fullKey).append("/").append(sequence.toString()).toString();
        return fullKey;
    }

    /**
     * Only the name and sequence decide equality, and the action, match lists and other fields are
     * ignored. Two entries whose names and sequences are both null are equal.
     */
    public boolean equals(Object value)
    {
        if(!(value instanceof AccessMap))
            return false;
        AccessMap that = (AccessMap)value;
        if(mapName == null ? that.mapName != null : !mapName.equals(that.mapName))
            return false;
        return sequence == null ? that.sequence == null : sequence.equals(that.sequence);
    }

    /**
     * Delegates to equals, so an item that is not an AccessMap never matches.
     */
    public boolean matches(ConfigItem configItem)
    {
        return equals(configItem);
    }

    /**
     * Object.clone gives a shallow copy, so the clone shares its match lists with this entry. If
     * cloning is refused, the stack trace is printed and null is returned.
     */
    public Object clone()
    {
        Object clone = null;
        try
        {
            clone = super.clone();
        }
        catch(CloneNotSupportedException e)
        {
            e.printStackTrace();
        }
        return clone;
    }

    /**
     * Copies only the identity fields. The argument must be an AccessMap, or the cast throws
     * ClassCastException.
     */
    public void copyFrom(ConfigItem config)
    {
        AccessMap from = (AccessMap)config;
        mapName = from.mapName;
        sequence = from.sequence;
    }

    /**
     * The tokenizer returns each delimiter as its own token, so every listed character is swapped
     * for a percent code and runs of other characters pass through unchanged. Example: "a b/c"
     * becomes "a%20b%5c/c".
     */
    public static String escapeUrl(String value)
    {
        String url = "";
        StringTokenizer tokens = new StringTokenizer(value, "/<> #%{}|^~[]`\"\\", true);
        while(tokens.hasMoreTokens())
        {
            String token = tokens.nextToken();
            // The slash is written as %5c followed by the slash itself; it is the only delimiter
            // kept in literal form.
            if(token.equals("/"))
            {
                url = (new StringBuffer()).append(url).append("%5c/").toString();
                continue;
            }
            if(token.equals("<"))
            {
                url = (new StringBuffer()).append(url).append("%3c").toString();
                continue;
            }
            if(token.equals(">"))
            {
                url = (new StringBuffer()).append(url).append("%3e").toString();
                continue;
            }
            if(token.equals(" "))
            {
                url = (new StringBuffer()).append(url).append("%20").toString();
                continue;
            }
            if(token.equals("#"))
            {
                url = (new StringBuffer()).append(url).append("%23").toString();
                continue;
            }
            // Escaping % itself stops a literal percent sign in a name from reading as the start
            // of a code.
            if(token.equals("%"))
            {
                url = (new StringBuffer()).append(url).append("%25").toString();
                continue;
            }
            if(token.equals("{"))
            {
                url = (new StringBuffer()).append(url).append("%7b").toString();
                continue;
            }
            if(token.equals("}"))
            {
                url = (new StringBuffer()).append(url).append("%7d").toString();
                continue;
            }
            if(token.equals("|"))
            {
                url = (new StringBuffer()).append(url).append("%7c").toString();
                continue;
            }
            if(token.equals("^"))
            {
                url = (new StringBuffer()).append(url).append("%5e").toString();
                continue;
            }
            if(token.equals("~"))
            {
                url = (new StringBuffer()).append(url).append("%7e").toString();
                continue;
            }
            if(token.equals("["))
            {
                url = (new StringBuffer()).append(url).append("%5b").toString();
                continue;
            }
            if(token.equals("]"))
            {
                url = (new StringBuffer()).append(url).append("%5d").toString();
                continue;
            }
            if(token.equals("`"))
            {
                url = (new StringBuffer()).append(url).append("%60").toString();
                continue;
            }
            if(token.equals("\""))
            {
                url = (new StringBuffer()).append(url).append("%22").toString();
                continue;
            }
            if(token.equals("\\"))
            {
                url = (new StringBuffer()).append(url).append("%5c").toString();
                continue;
            }
            // A token that is not a delimiter is a whole run of ordinary characters and is copied
            // unchanged.
            url = (new StringBuffer()).append(url).append(token).toString();
        }

        return url;
    }

    /**
     * The fields are public and set directly by callers. mapName and sequence form the identity
     * used in the keys and in equality.
     */
    public String mapName;
    public Long sequence;
    public String matchKind;
    /**
     * Each element becomes one escaped segment after /ip/address or /mac/address.
     */
    public List ipMatches;
    public List macMatches;
    /**
     * "default" is rendered as its own segment, and any other value goes under /action/.
     */
    public String action;
    public boolean enabled;
}
