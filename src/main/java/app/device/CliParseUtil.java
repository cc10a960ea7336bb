/*
 * Turns slash-separated command paths into CLI text. decodeHttp replaces the percent codes listed
 * in escapeCodes and turns slashes into spaces. The trim and strip helpers edit a StringBuffer in
 * place. getSubMode2 chains them: it decodes the path, drops a leading "es" word, then tests the
 * start of the remaining line against each key of submodes and returns a clone of the matching
 * entry, adding the operand word as its comment. Both tables are filled once, in the static block.
 */
package app.device;

import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;

/** Helper functions for parsing CLI commands.*/
public class CliParseUtil {
    
    protected static Logger log = Logger.getLogger(2);
    
    /**
     * Keys are lower-case percent codes, and decodeHttp looks them up exactly, so an upper-case
     * code such as "%2F" is not found.
     */
    public static Map escapeCodes;
    /**
     * getSubMode2 tests keys with startsWith in TreeMap key order and keeps the first usable
     * match, so "int" also matches a line that begins "interface".
     */
    public static Map submodes = new TreeMap();
    
    static {
        escapeCodes = new TreeMap();
        escapeCodes.put("%2f", "/");
        escapeCodes.put("%3c", "<");
        escapeCodes.put("%3e", ">");
        escapeCodes.put("%20", " ");
        escapeCodes.put("%23", "#");
        escapeCodes.put("%25", "%");
        escapeCodes.put("%7b", "{");
        escapeCodes.put("%7d", "}");
        escapeCodes.put("%7c", "|");
        escapeCodes.put("%5e", "^");
        escapeCodes.put("%7e", "~");
        escapeCodes.put("%5b", "[");
        escapeCodes.put("%5d", "]");
        escapeCodes.put("%60", "`");
        escapeCodes.put("%22", "\"");
        escapeCodes.put("%5c", "\\");
        
        // Only conf is built with false as its last argument; every other entry passes true.
        submodes.put("conf", new NamedAttribute("conf", "(config)# ", "configure terminal ", false));
        submodes.put("int", new NamedAttribute("int", "(config-if)# ", "interface ", true));
        submodes.put("ipsnacl", new NamedAttribute("ipsnacl", "(config-std-nacl)# ", "ip access-list standard ", true));
        submodes.put("ipenacl", new NamedAttribute("ipenacl", "(config-ext-nacl)# ", "ip access-list extended ", true));
        submodes.put("vlanmap", new NamedAttribute("vlanmap", "(config-access-map)# ", "vlan access-map ", true));
        submodes.put("mac-enacl", new NamedAttribute("mac-enacl", "(config-ext-macl)# ", "mac access-list  extended ", true)); 
        submodes.put("qosclassmap", new NamedAttribute("qosclassmap", "(config-cmap)# ", "class-map ", true)); 
        submodes.put("calqosclassmap", new NamedAttribute("calqosclassmap", "(config-cmap)# ", "class-map ", true));
        submodes.put("qospolicymap", new NamedAttribute("qospolicymap", "(config-pmap)# ", "policy-map ", true));
        submodes.put("calqospolicymap", new NamedAttribute("calqospolicymap", "(config-pmap)# ", "policy-map ", true));
    }
    
    /**
     * Only the ' ' character is removed, not tabs or newlines; an all-space buffer ends up empty.
     */
    public static void trimSpaces(StringBuffer sb) {
	while (sb.length()>0 && sb.charAt(0)==' ') {
	    sb.deleteCharAt(0);
	}
	while (sb.length()>0 && sb.charAt(sb.length()-1)==' ') {
	    sb.deleteCharAt(sb.length()-1);
	}
    }
    
    /** Strips a leading word that starts with "es". */
    public static void stripEsPrefix(StringBuffer sb) {
	trimSpaces(sb);
	String line = sb.toString();
        
	// Any word that begins with "es" counts; that word and the one space after it are deleted, and
	// a buffer holding only that word is left unchanged.
	if (line.startsWith("es")) {
	    int pos = line.indexOf(" ");
	    if (pos != -1) {
		sb.delete(0, pos+1);
	    }
	}
    }
    
    /** Strips a leading word that starts with "exec". */
    public static void stripExecPrefix(StringBuffer sb) {
	trimSpaces(sb);
	String line = sb.toString();
        
	if (line.startsWith("exec")) {
	    int pos = line.indexOf(" ");
	    if (pos != -1) {
		sb.delete(0, pos+1);
	    }
	}
    }
    
    /** Strips a trailing "CR". */
    public static void stripCrSuffix(StringBuffer sb) {
	trimSpaces(sb);
	String line = sb.toString();
	// The endsWith test means lastIndexOf finds the final "CR", so only the last two characters
	// go; a space before them stays, so "show x CR" becomes "show x ".
	if (line.endsWith("CR")) {
	    int pos = line.lastIndexOf("CR");
	    if (pos != -1) {
		sb.delete(pos, pos+2);
	    }
	}
    }
    
    /** Deletes the submode's name, and its operand if it has one, from the buffer. */
    public static void removeSubmode(StringBuffer sb, NamedAttribute mode) {
	String line = sb.toString();
	int pos1, pos2;
    
	// pos2 starts at the first space after the name. When the mode is enabled and another space
	// follows, pos2 moves to that space so the operand goes too. The delete keeps the space at
	// pos2: name "int" in "int fa0/1 shut" gives pos1 0, then pos2 3 and then 9, leaving " shut".
	if ((pos1 = line.indexOf(mode.name)) != -1 &&
	    (pos2 = line.indexOf(" ", pos1+1)) != -1) {
	    if (mode.enabled && line.indexOf(" ", pos2+1) != -1) {
		pos2 = line.indexOf(" ", pos2+1);	// skip operand
	    }
	    sb.delete(pos1, pos2);
        }
    }

    /** Searches an HTML path for the esXXXXX token and returns it. */
    public static String findEsToken(String path) {
	// Splits on '/' only and returns the first segment that begins with "es", or null when no
	// segment does.
	StringTokenizer st = new StringTokenizer(path, "/");
	String token;
	while (st.hasMoreElements()) {
	    token = st.nextToken();
	    if (token.startsWith("es")) {
		return token;
	    }
	}
	return null;
    }
	
	/** Returns a CLI submode name & operand from an HTML path. */
	public static NamedAttribute getSubMode2(String path) {
	    // Decoding turns the path's slashes into spaces first, so the rest of the method works on
	    // space-separated words.
	    StringBuffer sb = new StringBuffer(decodeHttp(path));
	    int pos1;
	    Iterator i = submodes.keySet().iterator();
	    NamedAttribute subMode = null;
	    
	    stripEsPrefix(sb);
	    trimSpaces(sb);
	    String line = sb.toString();
	    
	    if (line.startsWith("exec")) {
		return null;
	    }
	    
	    while (i.hasNext()) {
		String key = (String)i.next();

		// pos1 is the first space in the whole line, which ends the submode word; a one-word line
		// matches no key.
		if (line.startsWith(key) && (pos1 = line.indexOf(" ")) != -1) {
		    try {
			subMode = (NamedAttribute)((NamedAttribute)submodes.get(key)).clone();
		    } catch (CloneNotSupportedException cnse) {
			log.warn("ParseUtil: Unable to clone a SubMode object");
			break;
		    }
		    if (subMode == null) {
			log.warn("ParseUtil: The submode table has been corrupted.  Unable to convert HTTP submodes.");
			break;
		    }
		    
		    // A submode whose enabled flag is false is returned without any operand being read.
		    if (!subMode.enabled) {
			break;
		    }
		    
		    int pos2 = pos1;
		    // The operand is the word between the first and second spaces: "int fa0/1 shutdown"
		    // gives "fa0/1". When there is no second space, the loop goes on, so a later key may
		    // replace subMode; if no later key matches, the clone is returned with no operand.
		    if ((pos1 = line.indexOf(" ", pos1+1)) != -1) {
			subMode.comment = line.substring(pos2+1, pos1).trim();
			break;
		    } else {
			log.warn("ParseUtil: Submode did not have an operand as expected");
		    }
		}
	    }
	    
	    if (subMode == null) {
		log.info("ParseUtil: getSubMode() did not find a submode - [" + line +
			 "], " + line.indexOf(" ") + ", " + path);
            }
            
            return subMode;
	}
	
	/**
	 * Makes a single pass, editing the buffer in place. A decoded character is skipped by the
	 * slash step, so "%2f" yields a literal '/'. A run of literal slashes shrinks to one slash,
	 * which is then turned into a space. "%5c" directly followed by '/' becomes one '/'. Example:
	 * "show//a/b%2fc" gives "show a b/c".
	 */
	public static String decodeHttp(String encodedStr) {
	    String escapeCode;
	    StringBuffer sb = new StringBuffer(encodedStr);
	    
	    for (int i=0; i < sb.length(); i++) {
		if (sb.charAt(i) == '%') {
		    escapeCode = sb.substring(i, i+3);
	    String unescaped = (String)escapeCodes.get(escapeCode);
		    if (unescaped != null) {
                if (escapeCode.equals("%5c") && i+3 < sb.length() && sb.charAt(i+3) == '/') {
                    sb.replace(i, i+4, "/");
		    } else {
			sb.replace(i, i+3, unescaped);
		    }
                // a decoded character is kept as it is
                continue;
		    } else {
		// An unknown code stays in the text undecoded, and its '%' then passes through the slash
		// step unchanged.
		log.warn("ParseUtil: HTTP escape code " + escapeCode + 
		        " could not be converted.");
		    }
		}
		
		if (sb.charAt(i) == '/') {
		    if (i+1 < sb.length() && sb.charAt(i+1) == '/') {
			sb.deleteCharAt(i);
			i--;
		    } else {
			sb.setCharAt(i, ' ');
		    }
	    }
	}
	
	return sb.toString();
    
    }

} // end class CliParseUtil
