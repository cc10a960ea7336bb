package app.device;

import java.util.Arrays;
import java.util.StringTokenizer;
import java.util.Vector;

/**
* CLASS: AccessListParser
*
* DESCRIPTION: 
* The AccessListParser helper class will have the following
* functionality
* -parses a standard, extended or L2 MAC ACL
* -stores each parsed entry in the Vector of entries
*/

public class AccessListParser implements AclKeywords {

    private Vector entries;
    private String aclText;

    /**
    * CONSTRUCTOR: AccessListParser
    * 
    * @param ACLText  text to parse
    * @param type the type of ACL to parse (0 standard, 1 extended, 2 MAC)
    */
    public AccessListParser(String ACLText, int type) {
        // A type other than 0, 1 or 2 parses nothing and leaves entries null, so getEntries then
        // returns null.
        aclText = ACLText;

        // parse standard ACL
        if (type == 0) {
            parseStandardAcl();
        
        // parse extended ACL    
        } else if (type == 1) {
            parseExtendedAcl();  
            
        // parse L2 MAC ACL    
        } else if (type == 2) {
            parseMacAcl();    
        }
    }
    
    /**
    * METHOD: parseStandardAcl
    *
    * @return void   
    * parses a standard ACL
    */
    public void parseStandardAcl() {

        StandardAclEntry entry = null;

        String token = null;
        // A text with no permit or deny leaves this Vector empty.
        entries = new Vector();  

        // setup string tokenizer
        StringTokenizer tokens = new StringTokenizer(aclText);

        // skip leading tokens up to the first permit or deny
        while (tokens.hasMoreTokens()) {
            token = tokens.nextToken();
            if (token.equals("permit") || token.equals("deny")) {
                break;
            }
        }

        // check to make sure it was successfuly parsed
        if (token == null || (!token.equals("permit") && !token.equals("deny"))) { 
            return;
        }
        
        // parse through each ACL entry
        while (tokens.hasMoreTokens()){ 
            // Tokens that are neither an action nor "wildcard" fall through to the read below and
            // are passed over.
            if (token.equals("permit") || token.equals("deny")) { 
                entry = new StandardAclEntry();       
                entry.action = token;
               
                // get next token
                token = tokens.nextToken();
            
                // parse address out of token
                if (token.indexOf(',') > 0) {
                    entry.sourceAddress = token.substring(0,token.indexOf(','));
                } else {
                    if (token.equals("any")) {
                        entry.wildcard = "any";
                        entry.sourceAddress = "";
                    } else {
                        entry.sourceAddress = token;
                        entry.wildcard = "host";
                    }
                }
                entries.add(entry);

            // check for wildcard address    
            } else if (token.equals("wildcard")){
                // skip one token, the following one is the wildcard
                tokens.nextToken();
                // The token after the skipped one becomes addressType of the most recent entry.
                entry.wildcard = tokens.nextToken();
            }
   
            // get next token
            if (tokens.hasMoreTokens()) {
                token = tokens.nextToken();

                // check for log
                if (token.equalsIgnoreCase("log")) {
                    entry.log = token;
                }
            }         
        } // end while
    }
    
    
    /**
    * METHOD: parseExtendedAcl
    *
    * @return void   
    * parses a extended ACL   
    */
    public void parseExtendedAcl() {
        
        String token = null;
        String optionText = "";
        String sourceAddresses = "";

        entries = new Vector();  

        // setup string tokenizer
        StringTokenizer tokens = new StringTokenizer(aclText);

        // skip leading tokens up to the first permit or deny
        while (tokens.hasMoreTokens()) {
            token = tokens.nextToken();
            if (token.equals("permit") || token.equals("deny")) { 
                break;
            }
        }
        
        // check to make sure it was parsed correctly
        if (token == null || (!token.equals("permit") && !token.equals("deny")))
        {	
            return;
        }

        // parse through each ACL entry
        while (tokens.hasMoreTokens()){ 
            if (token.equals("permit") || token.equals("deny")) {
                optionText = "";
                sourceAddresses = "";
            	
                // create new entry
                AccessControlEntry entry = new AccessControlEntry();

                // add new entry to ACL
                entries.add(entry);

                // get header (action & protocol)
                String header = token + " " + tokens.nextToken();
                
                // parse header make sure this sets protocol to entry
                parseHeader(header,entry);

                // get next token
                token = tokens.nextToken();

                // get address part, up to the first option keyword or the next entry
                while (true) {
                	
                	// Only these keywords end the address text, so TCP flags such as "established"
                	// and ICMP or IGMP types stay in it and are read by parseAddresses.
                	if (token.equals("dscp") || token.equals("log") || token.equals("log-input")
                			|| token.equals("precedence") || token.equals("time-range") || token.equals("tos")
                			|| token.equals("permit") || token.equals("deny")) {
                		break;
                	}
                	else
                	{
                		String otherToken = token;
                    	
                    	// append token to addresses
                    	sourceAddresses += otherToken + " ";
                    	
                    	if (tokens.hasMoreTokens()) {
                    		token = tokens.nextToken();
                    	} else{
                    	
                    		// Setting token to "" when input runs out keeps it from matching an
                    		// action, so the option loop below appends only an empty string and
                    		// stops.
                    		token = "";
                    		break;
                    	}
                	}
                    
                }
                 
                // parse addresses
        	    parseAddresses(sourceAddresses,entry);
        	    
        	    		        	    
         	    // Everything up to the next permit or deny is option text; token is left on that
         	    // action so the outer loop starts the next entry with it.
         	    if (!token.equals("permit") && !token.equals("deny")) 
         	    {
         	    	while (!token.equals("permit") && !token.equals("deny")) 
             	    {
             	    	// append token to options
            	    	optionText += token + " ";
            			// check for more tokens
            			if (tokens.hasMoreTokens()) 
                		{
            				token = tokens.nextToken();
                		} 
            			else 
            			{
            				break;
            			}
            		}
        			
        	    }
           
            // parse options
            parseOptions(optionText,entry);
 
        }// end if

    }// end while
        
        
    }
    
    /**
    * METHOD: parseHeader
    *
    * @return void  
    * parse the header action and protocol  
    */
    private void parseHeader(String text, AccessControlEntry entry) {
        // Expects action then protocol; a missing protocol raises NoSuchElementException.
        StringTokenizer tokens = new StringTokenizer(text);
        
        // get action
        entry.action = tokens.nextToken();
        
        // get protocol
        entry.protocol = tokens.nextToken();
    }
    
    /**
    * METHOD: parseAddresses
    *
    * @return void   
    */
    private void parseAddresses(String text, AccessControlEntry entry) {
    	// Reads source, optional source ports, destination, then destination ports, flags or
    	// types, all from this one tokenizer in that order. Each address is "any", "host A" or "A
    	// W".
    	StringTokenizer tokens = new StringTokenizer(text);	
    	
        // get token
        String token = tokens.nextToken();

        // check what type of address syntax is used
        if (token.equals("any")) {
            entry.sourceWildcard = "any";
            entry.sourceAddress = "";
        } else if (token.equals("host")) {
            entry.sourceWildcard = "host";
            entry.sourceAddress = tokens.nextToken();
        } else {
            // token is the address value
            entry.sourceAddress = token;
            
            // token is the wildcard value
            entry.sourceWildcard = tokens.nextToken();
        }

        if (tokens.hasMoreTokens()) {
           token = tokens.nextToken();
        }

        // parse tcp source ports
        if (entry.protocol.equals("tcp")) {

            // first entry must be either eq, gt, lt, neq
            if (token.equals("eq") ||
                token.equals("gt") ||
                token.equals("lt") ||
                token.equals("neq")) {
                // A port list holds the operator and one port, e.g. ["eq", "80"]; a range list
                // holds three items, e.g. ["range", "1000", "2000"].
                entry.tcpSourcePorts = new Vector();
                entry.tcpSourcePorts.add(token);
                entry.tcpSourcePorts.add(tokens.nextToken());
                
                // check for additional ports
                if (tokens.hasMoreTokens()) {
                    token = tokens.nextToken();
                }

            // first entry must be range
            } else if (token.equals("range")) {
                entry.tcpSourcePorts = new Vector();
                entry.tcpSourcePorts.add(token);
                entry.tcpSourcePorts.add(tokens.nextToken());
                entry.tcpSourcePorts.add(tokens.nextToken());
                
                // check for additional ports
                if (tokens.hasMoreTokens()) {
                    token = tokens.nextToken();
                }
            }
            
        // parse udp source ports
        } else if (entry.protocol.equals("udp")) { 

            // first entry must be either eq, gt, lt, neq
            if (token.equals("eq") ||
                token.equals("gt") ||
                token.equals("lt") ||
                token.equals("neq")) { 
                entry.udpSourcePorts = new Vector();
                entry.udpSourcePorts.add(token);
                entry.udpSourcePorts.add(tokens.nextToken());

                // check for additional ports
                if (tokens.hasMoreTokens()) {
                    token = tokens.nextToken();
                }     

            // first entry must be range
            } else if (token.equals("range")) {
                entry.udpSourcePorts = new Vector();
                entry.udpSourcePorts.add(token);
                entry.udpSourcePorts.add(tokens.nextToken());
                entry.udpSourcePorts.add(tokens.nextToken());
 
                // check for additional ports
                if (tokens.hasMoreTokens()) {
                    token = tokens.nextToken();
                }
            }
        }
 
        // destination addresses
        if (token.equals("any")) {
            entry.destinationWildcard = "any";
            entry.destinationAddress = "";
        } else if (token.equals("host")) {
            entry.destinationWildcard = "host";
            entry.destinationAddress = tokens.nextToken();
        } else {
            // token is the address value
            entry.destinationAddress = token;
            // one more tokens introduced, the destination wildcard.
            entry.destinationWildcard = tokens.nextToken();
        }  
        
        // get next token
        if (tokens.hasMoreTokens()) {
            token = tokens.nextToken();
        } else {
            // Nothing after the destination leaves ports, flags and types unset.
            return;
        }  

        // parse tcp destination ports
        if (entry.protocol.equals("tcp")) {

            // first entry must be either eq, gt, lt, neq
            if (token.equals("eq") ||
                token.equals("gt") ||
                token.equals("lt") ||
                token.equals("neq")) {
                entry.tcpDestinationPorts = new Vector();
                entry.tcpDestinationPorts.add(token);
                entry.tcpDestinationPorts.add(tokens.nextToken());
                
                // check for additional ports
                if (tokens.hasMoreTokens()) {
                    token = tokens.nextToken();
                }

            // first entry must be range
            } else if (token.equals("range")) {
                entry.tcpDestinationPorts = new Vector();
                entry.tcpDestinationPorts.add(token);
                entry.tcpDestinationPorts.add(tokens.nextToken());
                entry.tcpDestinationPorts.add(tokens.nextToken());
                
                // check for additional ports
                if (tokens.hasMoreTokens()) {
                    token = tokens.nextToken();
                }
            }
            
            // check for flags
            if (token.equals("ack") ||
                token.equals("established") ||
                token.equals("fin") ||
                token.equals("psh") ||
                token.equals("rst") ||
                token.equals("syn") ||
                token.equals("urg")) {
                // Once one known flag is seen, every remaining token is added as a flag without
                // checking it.
                entry.tcpFlags = new Vector();
                entry.tcpFlags.add(token);
                
                // check for more flags
                while (tokens.hasMoreTokens()) {
                    String flag = tokens.nextToken();
                    entry.tcpFlags.add(flag);
                }
            }
            
        // parse udp destination ports    
        } else if (entry.protocol.equals("udp")) {
            // first entry must be either eq, gt, lt, neq
            if (token.equals("eq") ||
                token.equals("gt") ||
                token.equals("lt") ||
                token.equals("neq")) {
                // UDP destination ports are the last item read; token is not advanced afterwards.
                entry.udpDestinationPorts = new Vector();
                entry.udpDestinationPorts.add(token);
                entry.udpDestinationPorts.add(tokens.nextToken());

            // first entry must be range
            } else if (token.equals("range")) {
                entry.udpDestinationPorts = new Vector();
                entry.udpDestinationPorts.add(token);
                entry.udpDestinationPorts.add(tokens.nextToken());
                entry.udpDestinationPorts.add(tokens.nextToken());
            }

        // parse igmp types
        } else if (entry.protocol.equals("igmp")) {

            // The token after the destination is kept as the IGMP type as is.
            entry.igmpOptions = new Vector();

            // the current token is the message type
            entry.igmpOptions.add(token);

        // parse icmp types
        } else if (entry.protocol.equals("icmp")) {

            // ICMP keeps up to two tokens: the one after the destination and, if present, the next
            // one.
            entry.icmpOptions = new Vector();

            // the current token is the message type
            entry.icmpOptions.add(token);

            // get the next token, and set as the type
            if (tokens.hasMoreTokens()) {
               String type = tokens.nextToken();
                
               // set ICMP type 
               entry.icmpOptions.add(type);
            }
        }
		
    }
        
    /**
    * METHOD: parseOptions
    *
    * @return void   
    */
    private void parseOptions(String text, AccessControlEntry entry) {
        // Keywords with a value consume the next token; "log" and "log-input" store the keyword
        // itself. A repeated keyword overwrites the earlier value, and unknown tokens are passed
        // over.
        StringTokenizer tokens = new StringTokenizer(text);
        String token = "";
       
        // parse through tokens
        while (tokens.hasMoreTokens()) {
            token = tokens.nextToken();
            
            // check for IP precedence
            if (token.equals("precedence")) {
                entry.precedence = tokens.nextToken();

            // check for IP ToS
            } else if (token.equals("tos")) {
                entry.tos = tokens.nextToken();

            // check for DSCP
            } else if (token.equals("dscp")) {
                entry.dscp = tokens.nextToken();

            // check for logging
            } else if (token.equals("log")) {
                entry.log = token;
            
            // check for logging
            } else if (token.equals("log-input")) {
                entry.log = token;

            // check for time range
            } else if (token.equals("time-range")) {
                entry.timeRange = tokens.nextToken();
            }
        }
      
    }
    
     /* METHOD: parseMacAcl
    *
    * @return void   
    * parses a L2 MAC ACL
    */
    public void parseMacAcl() {

        String token = null;

        // Source and destination each take "any", "host A" or "A W". The tokens that follow, up to
        // the next permit or deny, are applied to the last entry added.
        entries = new Vector();  

        // setup string tokenizer
        StringTokenizer tokens = new StringTokenizer(aclText);

        // skip leading tokens up to the first permit or deny
        while (tokens.hasMoreTokens()) {
            token = tokens.nextToken();
            if (token.equals("permit") || token.equals("deny")) {
                break;
            }
        }

        // check to make sure it was successfuly parsed
        if (token == null || (!token.equals("permit") && !token.equals("deny"))) { 
            return;
        }
        
        // parse through each ACL entry
        while (tokens.hasMoreTokens()){ 
            if (token.equals("permit") || token.equals("deny")) {  
            	
            	// Create new entry
                MacAclEntry entry = new MacAclEntry();

                // Add new entry to ACL
                entries.add(entry); 
                
                /** Action **/
                entry.action = token;
               
                // Get next token
                token = tokens.nextToken();
            
                // parse address out of token
                if (token.equals("any")) {
                    entry.sourceWildcard = "any";
                    entry.sourceMac = "";
                } else if (token.equals("host")) {
                    entry.sourceWildcard = "host";
                    entry.sourceMac = tokens.nextToken();
                } else {
                    /** Source Address **/
                    entry.sourceMac = token;
                
                    /** Wildcard Address **/
                    entry.sourceWildcard = tokens.nextToken();
                }
                
                
                // Get next token
                if (tokens.hasMoreTokens()) {
                	token = tokens.nextToken();
                }
                
                // This may be the destination wildcard
                if (token.equals("any")) {
                    entry.destWildcard = "any";
                    entry.destMac = "";
                } else if (token.equals("host")) {
                    entry.destWildcard = "host";
                    entry.destMac = tokens.nextToken();
                } else {
                	
                    /** Destination Address **/
                    entry.destMac = token;
                
                    /** Destination Address Wildcard **/
                    entry.destWildcard = tokens.nextToken();
                }
              
            }
          
            
            // get next token
            while (tokens.hasMoreTokens()) { 
                token = tokens.nextToken();

                if (token.equals("permit") || token.equals("deny")) {
                	break;
                }
                MacAclEntry entry = (MacAclEntry)entries.lastElement();
                
                
                if (token.equalsIgnoreCase("cos")) {
                	entry.options = tokens.nextToken();	
                }  else if (token.equalsIgnoreCase("lsap")) {
                	// Long.decode accepts decimal, "0x" or "#" hex and leading-zero octal; a
                	// non-numeric value throws NumberFormatException out of the constructor. The
                	// token after the lsap value is read and not kept.
                	entry.extra = Long.decode(tokens.nextToken());
                	String controlFieldRatio = tokens.nextToken();
                	
                } else {  
                    
                	// Determine if this is a protocol keyword or a hex code
                	if (Arrays.asList(AclKeywords.PROTOCOL_KEYWORDS).contains(token)) {
        	    		// Named protocols are kept as written and take no extra token.
        	    		entry.ethertype = token;
        	    		continue;
    	    		}
	
	    		    // Otherwise this is a hex code that represents the protocol,
	    		    // decoded as a long
	    		
	    		    entry.ethertype = Long.decode(token).toString();
	    		    String addressing = tokens.nextToken(); 
                	
                }   
                
            } // end while

            
        }
     
    }
     
   
    /**
    * METHOD: getEntries
    *
    * @return Vector    The list of ACL entries.
    * returns list of ACL entries
    */
    public Vector getEntries() {
        // Returns the internal Vector, not a copy.
        return entries;
    }
}
