/*
 * Builds the portChannels list from the text of etherchannel show commands and answers lookups
 * against it. parseSummary and parseGroupMembers add groups along with their member ports.
 * parseDetail only fills fields of groups and members already in the list, so it needs those
 * groups to be added first. Its text must also give a Group: line before that group's Port: lines.
 * findChannelForPort and getChannelStatus search the list in insertion order and return data from
 * the first group that holds the named member.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/** 
 * Parses show etherchannel commands.
 */
public class EtherChannelParser {
    
    /** The port channels found so far. */
    public List portChannels = new ArrayList();
    
    /**
     * Parses the brief summary output from the show etherchannel command.
     */
    public void parseSummary(String text) {
        // Lines are scanned until one contains Group, Port-channel and Ports, in any case. That
        // line and the line after it are dropped. If no such line exists, every line is used up
        // and no group is added.
        StringTokenizer st = new StringTokenizer(text, "\n");
	String token;  // general purpose
    NamedEntry nmb = null;
	NamedEntry2 group = null;
	
	// Find & skip the top 2 header lines
	while (st.hasMoreTokens()) {
	    token = st.nextToken();
	    if (StringUtils.indexOfIgnoreCase(token, "Group") >= 0 &&
		StringUtils.indexOfIgnoreCase(token, "Port-channel") >= 0 &&
		StringUtils.indexOfIgnoreCase(token, "Ports") >= 0) {
		if (st.hasMoreTokens()) {
		    st.nextToken();
		}
		break;
	    }
	}
	group = null;

	// Process entries
	while (st.hasMoreTokens()) {
	    token = st.nextToken();
        StringTokenizer st2 = new StringTokenizer(token, " \t");
	
	// Item 1: port-channel number (sometimes omitted)
	    if (st2.hasMoreTokens() && token.indexOf("Po") >= 0) {
            token = st2.nextToken();
	        group = new NamedEntry2(token);
	        portChannels.add(group);
	    }
	    
	// Process remaining items, skipping protocol
	    while (st2.hasMoreTokens()) {
            token = st2.nextToken();
	    
	    // Classify Port-channel items
	        if (token.indexOf("Po") >= 0) {
		    // The substring keeps '(' but drops ')', for example "(SU". The letters are
		    // case-sensitive: 'U' replaces the description with "In Use", and then D, S and R each
		    // append a note.
		    int pos1 = token.indexOf('(');
		    int pos2 = token.indexOf(')');

		    if (pos1 >= 0 && pos2 >= 0) {
			    token = token.substring(pos1, pos2);	// state
                if (token.indexOf('U') >= 0) {
		            group.description = "In Use";
		        }
                if (token.indexOf('D') >= 0) {
		            group.description = group.description + "(Down)";
		        }
		        if (token.indexOf('S') >= 0) {
                    group.description = group.description + "(Layer2)";
			    }
                if (token.indexOf('R') >= 0) {
		            group.description = group.description + "(Layer3)";
		        }
		    }
                    
        } else if (token.equalsIgnoreCase("-") || token.equalsIgnoreCase("pagp") || token.equalsIgnoreCase("lacp")) {	// ignore protocol Name
	// Classify group member items
	} else {
		    String portname;
            // The port name is the text before '(', normalised by InterfaceNames. Flag letters
            // become phrases, always in the order P, s, D, I, u, d, whatever their order inside
            // the parentheses. A comma goes before a phrase only when the description is already
            // non-empty.
            int pos1 = token.indexOf('(');
            int pos2 = token.indexOf(')');
		    if (pos1 >= 0) {
			    portname = token.substring(0, pos1).trim();
		    } else {
                portname = token.trim();
            }
		
		    portname = InterfaceNames.normalize(portname);
		
		    nmb = new NamedEntry(portname);
		    group.members.add(nmb);
		    if (pos1 >= 0 && pos2 >= 0) {
                token = token.substring(pos1, pos2);
                if (token.indexOf('P') >= 0) {
                    if (!nmb.description.equals("")) {
                        nmb.description = nmb.description + ",";
                    }
                    nmb.description = nmb.description + "In port-channel";
                }
                if (token.indexOf('s') >= 0) {
                    if (!nmb.description.equals("")) {
                        nmb.description = nmb.description + ",";
                    }
                    nmb.description = nmb.description + "Suspended";
                }
                if (token.indexOf('D') >= 0) {
                    if (!nmb.description.equals("")) {
                        nmb.description = nmb.description + ",";
                    }
                    nmb.description = nmb.description + "Down";
                }
                if (token.indexOf('I') >= 0) {
                    if (!nmb.description.equals("")) {
                        nmb.description = nmb.description + ",";
                    }
                    nmb.description = nmb.description + "stand-alone";
                }
                if (token.indexOf('u') >= 0) {
                    if (!nmb.description.equals("")) {
                        nmb.description = nmb.description + ",";
                    }
                    nmb.description = nmb.description + "unsuitable for bundling";
                }
                if (token.indexOf('d') >= 0) {
                    if (!nmb.description.equals("")) {
                        nmb.description = nmb.description + ",";
                    }
                    nmb.description = nmb.description + "default port";
                }
            }
	    }
	    }
	}
} // end summary parser
    
    /**
     * Keeps the current group and member while reading. A Group: line selects an existing group by
     * the text after the colon. A Port: line selects a member of that group by its normalised
     * name. The Mode line and the line after each column header write into the selected member. A
     * lookup that finds nothing sets group or member to null.
     */
    public void parseDetail(String text) {
        StringTokenizer st = new StringTokenizer(text, "\n");
        String token;
	NamedEntry2 group = null;
	NamedEntry nmb = null;
	    
	while (st.hasMoreTokens()) {
	    token = st.nextToken();
	    token = token.trim();
        // Lines are matched by substring, so each line is handled by the first test in this chain
        // that it passes.
        if (token.indexOf("Group:") >= 0) {
		    int pos1 = token.indexOf(':');
		    token = token.substring(pos1+1).trim();
		    group = findGroup(token);
        } else if (token.indexOf("Port:") >= 0) {
		    int pos1 = token.indexOf(':');
		    token = token.substring(pos1+1).trim();
		    token = InterfaceNames.normalize(token);
		    nmb = findMember(group.members, token);
	    } else if (token.indexOf("Mode") >= 0 && token.indexOf('=') >= 0) {
		    // The mode is the first word after the '=' that follows "Mode", matched
		    // case-insensitively. "on" is tested last because "desirable-nonsl" and similar words
		    // also contain "on". A word that matches nothing is stored as it is.
		    int pos1 = token.indexOf('=', token.indexOf("Mode")); 
            StringTokenizer	st2 = new StringTokenizer(token.substring(pos1+1), " \t\n");
		    if (st2.hasMoreTokens()) {
                token = st2.nextToken();
                if (StringUtils.indexOfIgnoreCase(token, "active") >= 0) {
			        nmb.address = "Active";
                } else if (StringUtils.indexOfIgnoreCase(token, "passive") >= 0) {
			        nmb.address = "Passive";
                } else if (StringUtils.indexOfIgnoreCase(token, "desirable") >= 0) {
                    nmb.address = "Desirable";
                    if (StringUtils.indexOfIgnoreCase(token, "nonsl") >= 0) {
                        nmb.address = "Desirable non-silent";
                    }
                } else if (StringUtils.indexOfIgnoreCase(token, "Automatic") >= 0) {
                    nmb.address = "Auto";
                    if (StringUtils.indexOfIgnoreCase(token, "nonsl") >= 0) {
                        nmb.address = "Auto non-silent";
                    }
                } else if (StringUtils.indexOfIgnoreCase(token, "on") >= 0) {
			        nmb.address = "On";
		        } else {
			        nmb.address = token;
                }
		    }
	    } else if (token.indexOf("Priority") >= 0 &&
		       token.indexOf("Method") >= 0 &&
		       token.indexOf("Ifindex") >= 0) {
		// The value comes from the line after the header: the third word from the end, reached by
		// skipping countTokens()-3 words, so "a b c d e" gives "c". A line with fewer than three
		// words gives its first word.
		if (st.hasMoreTokens()) {	// start on next line
            token = st.nextToken();
            StringTokenizer st2 = new StringTokenizer(token);
            int skip = st2.countTokens() - 3;
		    
		    for (int i=0; i < skip; i++) {
                token = st2.nextToken();
		    }
            token = st2.nextToken();
		    
		    nmb.note = token;
		}
	    // Same for the layout with key and number columns
	} else if (token.indexOf("Priority") >= 0 &&
		       token.indexOf("Key") >= 0 &&
		       token.indexOf("Number") >= 0) {
		
		if (st.hasMoreTokens()) {	// start on next line
            token = st.nextToken();
            StringTokenizer st2 = new StringTokenizer(token);
            // Same method as above, but the fifth word from the end is taken: "a b c d e f" gives
            // "b".
            int skip = st2.countTokens() - 5;
		    
		    for (int i=0; i < skip; i++) {
                token = st2.nextToken();
		    }
            token = st2.nextToken();
		    
		    nmb.note = token;
		}
	}
	} // end while more tokens
    } // end Detail Parser
    
/** Finds a group by its name, or null if not found. */
    NamedEntry2 findGroup(String name) {
	// Names are compared exactly and case-sensitively, and the first match in list order is
	// returned.
	for (int i=0; i < portChannels.size(); i++) {
	    if (((NamedEntry2)portChannels.get(i)).name.equals(name)) {
		return (NamedEntry2)portChannels.get(i);
	    }
	}
	return null;
    }
    
/** Finds a member by its name, or null if not found. */
    NamedEntry findMember(List members, String name) {
	for (int i=0; i < members.size(); i++) {
	    if (((NamedEntry)members.get(i)).name.equals(name)) {
		return (NamedEntry)members.get(i);
	    }
	}
	return null;
    }
    
    /**
     * Each line is split on '<', '>', ',', space and tab. The first word is dropped, and the
     * second, third and fourth are the group name, member and status. A line with fewer than four
     * words makes nextToken throw NoSuchElementException. A line made only of those separators
     * stops parsing.
     */
    public void parseGroupMembers(String config) {
	String token;
	StringTokenizer st = new StringTokenizer(config, "\n");
	StringTokenizer st2;

        NamedEntry2 group = new NamedEntry2();
        NamedEntry2 group2 = null;
	
	while (st.hasMoreTokens()) {
        token = st.nextToken();
        st2 = new StringTokenizer(token, "<>, \t");
            
	    if (!st2.hasMoreTokens()) {
            break;
	    }
        st2.nextToken();
        group.name = st2.nextToken();
        token = st2.nextToken();
        group.status = st2.nextToken();
	    
	    // indexOf compares with NamedEntry2.equals. group serves as the probe and is only added
	    // when not found, and then a fresh one is made. For a group already listed, only the
	    // member is added, and this line's status is not stored.
	    int index = portChannels.indexOf(group);
	    if (index < 0) {	// not found
		group.members.add(new NamedEntry(token));
		portChannels.add(group);
		group = new NamedEntry2();
	    } else {
		group2 = (NamedEntry2)portChannels.get(index);
		group2.members.add(new NamedEntry(token));
	     }
	}
    }
    
/** Returns null if port is not in a channel. */
public String findChannelForPort(String name) {
	// Returns "Po" plus the group's name, so group "1" gives "Po1". The match is exact, against
	// names as stored: parseSummary and parseDetail normalise them, but parseGroupMembers does
	// not.
	Iterator i = portChannels.iterator();
	while (i.hasNext()) {
	    NamedEntry2 group = (NamedEntry2)i.next();
	    Iterator j = group.members.iterator();
	    while (j.hasNext()) {
		if (((NamedEntry)j.next()).name.equals(name)) {
		    return "Po" + group.name;
		}
	    }
	}
	return null;
}

/** Returns null if port is not in a channel. */
public String getChannelStatus(String name) {
	// Returns the description of the first group that lists the port.
	Iterator i = portChannels.iterator();
	while (i.hasNext()) {
	    NamedEntry2 group = (NamedEntry2)i.next();
	    Iterator j = group.members.iterator();
	    while (j.hasNext()) {
		    if (((NamedEntry)j.next()).name.equals(name)) {
		        return group.description;
		    }
	    }
	}
	return null;
} 

}
