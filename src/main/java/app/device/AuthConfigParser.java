/*
 * Turns the device configuration text held in the owner's source tab into three lists: enable
 * secrets, local users and console or VTY lines, plus the HTTP authentication method. parseConfig
 * reads the lines in one pass, and the sections must appear in a fixed order: enable secrets, then
 * usernames, then an optional HTTP authentication line, then everything up to "line con", then
 * line settings. A line that does not match the current section ends that section. Password and
 * secret text is never copied; maskedValue is stored in its place.
 */
package app.device;

import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

class AuthConfigParser {
	
	private final ConfigOwner owner;
	private final String httpAuthKey;
	private final String enableSecretKey;
	private final String usernameKey;
	private final String consoleLineKey;
	private final String vtyLineKey;
	private final String passwordKey;
	private final String secretKey; 
	private final String privilegeKey;
	private final String levelKey;
	private final String maskedValue; 
	private String  authMethod;
	/**
	 * Each list holds String arrays: enableSecrets holds {level, mask}, users holds {name, mask or
	 * "", privilege}, and lines holds {line name, mask or "", privilege}. All three are null until
	 * parseConfig runs, and parseConfig replaces them on every call.
	 */
	private List    enableSecrets;
	private List    users;
	private List    lines;
	
	AuthConfigParser(ConfigOwner configOwner) {

		owner = configOwner;
		httpAuthKey     = "ip http authentication";
		enableSecretKey = "enable secret";
		usernameKey     = "username";
		consoleLineKey  = "line con";
		vtyLineKey      = "line vty";
		passwordKey     = "password";
		secretKey       = "secret";
		privilegeKey    = "privilege";
		levelKey        = "level";
		maskedValue     = "*****";
		authMethod      = null;
		enableSecrets   = null;
		users           = null;
		lines           = null;
	}
	
	boolean parseConfig() {

		enableSecrets  = new Vector(15);
		users          = new Vector();
		lines          = new Vector(17);
		String    line = null;
		String configText= owner.getTab(ConfigOwner.getSourceKey(owner)).getText();
		// Whitespace-only text leaves all three lists empty and does not reset authMethod.
		if(configText.trim().length() == 0)
			return true;
		
		StringTokenizer configTokenizer = new StringTokenizer(configText, "\n");
		
		if(!configTokenizer.hasMoreTokens())
			return true;
		
		line = configTokenizer.nextToken();
		
		// The level is read only when the third token is exactly "level". "enable secret level 5
		// x" gives {"5", mask}. "enable secret 5 x" keeps the default "15". A matching line with
		// fewer than three tokens throws NoSuchElementException.
		for(;;) {
			int index = line.indexOf(enableSecretKey);
			if(index == -1 )
				break;
			
			String arr[] = new String[2];
			StringTokenizer secretTokenizer = new StringTokenizer(line);
			String enableStr = secretTokenizer.nextToken();
			enableStr = secretTokenizer.nextToken();
			String strLevelStr = secretTokenizer.nextToken();
			String secLevel="15";
			if(strLevelStr.equals(levelKey))
				secLevel = secretTokenizer.nextToken();
			arr[0] = secLevel;
			arr[1] = maskedValue;
			
			enableSecrets.add(arr);
			
			if(!configTokenizer.hasMoreTokens())
				return true;

			line = configTokenizer.nextToken();	
		}

		for(;;) {
			int index = line.indexOf(usernameKey);
			if(index == -1)
				break;

			// The defaults are no secret and privilege "1". "username admin privilege 15 secret x"
			// gives {"admin", mask, "15"}, because "secret" is searched for anywhere in the line
			// while privilege is read only from the third and fourth tokens.
			String arr[] = {"", "", "1"};
			StringTokenizer strTokenizer = new StringTokenizer(line);
			String userName = strTokenizer.nextToken();
			arr[0] = strTokenizer.nextToken();
			if(strTokenizer.hasMoreTokens()) {
				if(line.indexOf(secretKey) != -1)
					arr[1] = maskedValue;
				String lvl = strTokenizer.nextToken();
				if(lvl.equals(privilegeKey))
					arr[2] = strTokenizer.nextToken().trim();
			}
				
			users.add(arr);
			
			if(!configTokenizer.hasMoreTokens())
				return true;
			
			line = configTokenizer.nextToken();
		}
		
		// "ip http authentication local" leaves authMethod as "local".
		authMethod = null;
		int index = line.indexOf(httpAuthKey);

		if(index != -1) {
			authMethod = line.substring(httpAuthKey.length()).trim();
			
			if(!configTokenizer.hasMoreTokens())
				return true;
			
			line = configTokenizer.nextToken();
		}
		
		// Lines up to "line con" are skipped. If that line never appears, the method returns with
		// lines still empty.
		do {
			index = line.indexOf(consoleLineKey);
			if(index != -1)
				break;
			if(!configTokenizer.hasMoreTokens())
				return true;
			line = configTokenizer.nextToken();	
		}
		while(true);
		
		String arr[] = {"Console", "", "1"};

		// The console entry stays open until a "line vty" line stores it and opens a new entry.
		// Lines matching none of the three keys are ignored.
		for(;;)	{
			if(!configTokenizer.hasMoreTokens())
				break;
			line = configTokenizer.nextToken();

			int nextIndex = line.indexOf(vtyLineKey);
			if(nextIndex != -1)	{
				lines.add(arr);
				arr = new String[] {"", "", "1"};
				StringTokenizer st = new StringTokenizer(line);
				String startLineStr = st.nextToken();
				startLineStr = st.nextToken();
				String startStr  = st.nextToken();
				String endStr    = null;
				if(st.hasMoreTokens())
					endStr = st.nextToken();
				// "line vty 0 4" is named "VTY 0-4", and "line vty 5" is named "VTY 5".
				if(endStr == null)
					arr[0] = new StringBuffer().append("VTY ").append(startStr).toString();
				else
					arr[0] = new StringBuffer().append("VTY ").append(startStr).append("-").append(endStr).toString();
				continue;
			}
			
			nextIndex = line.indexOf(passwordKey);
			if(nextIndex != -1)	{
				arr[1] = maskedValue;
				continue;
			}
			
			nextIndex = line.indexOf(privilegeKey);
			if(nextIndex != -1)	{
				// The privilege is the last space-separated word of the line.
				arr[2] = line.substring(line.lastIndexOf(' ')+1);
				continue;
			}
		}
		
		// The entry still open at the end of input is stored here. Early returns in the earlier
		// sections skip this step.
		lines.add(arr);

		return true;
	}
	
	List getLines() {
		return lines;
	}
	
	String getAuthDescription() {
		// A null method and any method other than "local" are both reported as enable password.
		if(authMethod != null && authMethod.equals("local")) {
			return "Local User Name/Password";
		}
		else {
			return "Enable Password";
		}	
	}

	List getUsers() {
		return users;
	}
	
	List getEnableSecrets() {
		return enableSecrets;
	}
}
