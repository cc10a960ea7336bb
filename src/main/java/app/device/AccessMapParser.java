/*
 * Parses text output listing VLAN access maps into a list of AccessMap entries, and separately
 * expands a "filtering VLANs:" list into VLAN number strings. The constructor walks the text line
 * by line: a header line starts an entry through parseVlanLine, the line after it is skipped, and
 * detail lines feed parseDetailLine until a line reading "action:", whose next line becomes the
 * entry's action. The fields current and parsingIp carry state between those helpers, so an
 * entry's header line must be parsed before its detail lines.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class AccessMapParser
{
	/**
	 * Set by an "ip" detail line and cleared by each header line, so a later "mac" line in the
	 * same entry marks the entry as matching both kinds.
	 */
	boolean parsingIp = false;
	AccessMap current;

	private List entries = new ArrayList();

	public AccessMapParser(String aclInfo)
	{
		StringTokenizer st = new StringTokenizer(aclInfo, "\n");
		while (st.hasMoreTokens())
		{
			// begin new entry...
			boolean hitAction = false;
			String line = st.nextToken();
			
			parseVlanLine(line);
			// skip the line after the vlan line...
			if(st.hasMoreTokens())
				line = st.nextToken();
			
		    while (st.hasMoreTokens() && hitAction == false)
			{
				line = st.nextToken().trim();
				if(!line.equalsIgnoreCase("action:"))
				{
					parseDetailLine(line);
				}
				else
				{
					if(st.hasMoreTokens())
					{
						current.action = st.nextToken().trim();
						hitAction = true;
					}
				}
			}
			// current is added as it stands; a header line without a "vlan" token leaves the
			// previous entry in place, so that object is added again.
			entries.add(current);
		}
	}
	private static boolean isInteger(String test)
	{
		try
		{
			Integer.parseInt(test);
			return true;
		}
		catch(NumberFormatException e)
		{
			return false;
		}
	}
	public List getEntries()
	{
		return entries;
	}
	/**
	 * Returns null when the marker text is absent and an empty list when no token follows it. The
	 * first token loses its first three characters before trimming; later tokens are only trimmed.
	 * A later token such as "20-22" adds "20", "21" and "22", and a plain token such as "30" is
	 * added unchanged.
	 */
	public static List parseFilteredVlans(String filterInfo)
	{
		String searchString = new String("filtering VLANs:");
		List ret = new ArrayList();
		if(filterInfo.indexOf(searchString) >= 0)
		{
			String vlans = filterInfo.substring(filterInfo.indexOf(searchString) + searchString.length());
			StringTokenizer st = new StringTokenizer(vlans, ",");
			if(st.hasMoreTokens())
			{
				String vlan = st.nextToken().substring(3);
				vlan = vlan.trim();
				int nIndex = vlan.indexOf('-');
				if(nIndex >= 0)
				{
					addRange(ret, vlan.substring(0,nIndex), vlan.substring(nIndex +1));
				}
				else
					ret.add(vlan);
				while(st.hasMoreTokens())
				{
					vlan = st.nextToken();
					vlan = vlan.trim();
					nIndex = vlan.indexOf('-');
					if(nIndex >= 0)
					{
						addRange(ret, vlan.substring(0,nIndex), vlan.substring(nIndex +1));
					}
					else
						ret.add(vlan);
				}
			}
			return ret;
		}
		else
			return null;
	}
	/**
	 * Adds each number from start to end inclusive as a string. A start greater than end adds
	 * nothing, and a bound that is not an integer makes the whole range add nothing, with no error
	 * reported.
	 */
	private static void addRange(List vlans, String sStart, String sEnd)
	{
		try
		{
			int start = Integer.parseInt(sStart.trim());
			int end = Integer.parseInt(sEnd.trim());
			for(int x = start; x <= end; x++)
			{
				vlans.add(new Integer(x).toString());
			}
		}
		catch(NumberFormatException e)
		{
		}
	}
	/**
	 * Only a token equal to "vlan" starts a new entry: the token after it is skipped, the next
	 * supplies mapName from the text between its first two double quotes, and the next sets
	 * sequence if it parses as an integer. Example: the tokens vlan access-map "web" 10 give
	 * mapName web and sequence 10.
	 */
	private void parseVlanLine(String line)
	{
		StringTokenizer st = new StringTokenizer(line);
		while(st.hasMoreTokens())
		{
			String val = st.nextToken();
			if(val.equalsIgnoreCase("vlan"))
			{
				current = new AccessMap();
				// skip the next token
				if(st.hasMoreTokens())
				{
					st.nextToken();
				}
				if(st.hasMoreTokens())
				{
					String tmp = st.nextToken();
					int x = tmp.indexOf('\"');
					int y = tmp.indexOf('\"', x + 1);
					if(x >= 0 && y >= 0)
						current.mapName = tmp.substring(x +1, y);
				}
				if(st.hasMoreTokens())
				{
					String number = st.nextToken();
					if(isInteger(number))
						current.sequence = new Long(Long.parseLong(number));
				}
			}
		}
		parsingIp = false;	
	}
	/**
	 * matchKind is reset to a single space on every call, so the kind from the last detail line
	 * wins. After an "ip" or "mac" keyword and one skipped token, all remaining tokens go into the
	 * matching list, which empties the tokenizer and ends the loop. Example: "ip address acl1
	 * acl2" stores acl1 and acl2 in ipMatches.
	 */
	private void parseDetailLine(String line)
	{
		boolean setIpList = false;
		boolean setMacList = false;
		StringTokenizer st = new StringTokenizer(line);
		current.matchKind = " ";
		String tmp;
		while(st.hasMoreTokens())
		{
			tmp = st.nextToken().trim();
			if(tmp.equalsIgnoreCase("ip"))
			{
				setIpList = true;
				parsingIp = true;
				current.matchKind = tmp;
				current.ipMatches = new Vector();
			}
			else if(tmp.equalsIgnoreCase("mac"))
			{
				current.macMatches = new Vector();
				setMacList = true;
				if(parsingIp)
				{
					current.enabled = true;
					current.matchKind = "ip, mac";
					parsingIp = false;
				}
				else
					current.matchKind = tmp;
			}
			
			// skip the next token...
			if(st.hasMoreTokens())
				tmp = st.nextToken();
			if(setIpList)
			{
				while(st.hasMoreTokens())
					current.ipMatches.add(st.nextToken());
			}
			else if(setMacList)
			{
				while(st.hasMoreTokens())
					current.macMatches.add(st.nextToken());
			}
		}
	}
}
