package app.device;

import java.util.StringTokenizer;

/**
 * Utility for validating a range of VLAN numbers.
 * Valid example: 1-10,100-112
 */
public class VlanRangeParser
{
	/**
	 * States are bit flags; a state may hold several at once and each is tested with a mask.
	 */
	private static byte STATE_END_OK = 1;
	private static byte STATE_START = 2;
	private static byte STATE_SEPARATOR = 4;
	private static byte STATE_RANGE_OK = 8;

/**
 * parse VLAN range string
 * @return number of VLANs in range
 * @throws Exception if range is invalid
 */
public static int parseRange(String vlanrange, int vmin, int vmax)
 throws Exception
{
	StringTokenizer t;
	String s;
	int i, last = 0, r;
	byte state;

	try {
		// Delimiters come back as tokens, so every dash and comma passes through the state
		// machine.
		t = new StringTokenizer(vlanrange, "-,", true);
		r = 0;
		state = STATE_START;
		while(t.hasMoreTokens()) {
			s = t.nextToken();
			switch(s.charAt(0)) {
			case '-': // end of range
				if ((state & STATE_RANGE_OK) != STATE_RANGE_OK)
					throw new Exception("Invalid VLAN range.");
				s = t.nextToken();
				i = Integer.parseInt(s);
				// A range end must exceed its start, so "5-5" is rejected.
				if (last >= i)
					throw new Exception("Invalid VLAN range.");
				// A bound below zero turns off that bound check.
				if (vmin > -1 && i < vmin)
					throw new Exception("Invalid VLAN range.");
				if (vmax > -1 && i > vmax)
					throw new Exception("Invalid VLAN range.");
				// The start was already counted, so "1-10" adds 1 and then 9, giving 10.
				r += (i - last);
				// RANGE_OK is cleared, so a second dash as in "1-10-20" is rejected.
				state = (byte)(STATE_END_OK | STATE_SEPARATOR);
				break;
			case ',': // switch to next range from comma
				if ((state & STATE_SEPARATOR) != STATE_SEPARATOR)
					throw new Exception("Invalid VLAN range.");
				state = STATE_START;
				break;
			default: // must be a number
				if ((state & STATE_START) != STATE_START)
					throw new Exception("Invalid VLAN range.");
				last = Integer.parseInt(s);
				if (vmin > -1 && last < vmin)
					throw new Exception("Invalid VLAN range.");
				if (vmax > -1 && last > vmax)
					throw new Exception("Invalid VLAN range.");
				r += 1;
				state = (byte)(STATE_END_OK | STATE_SEPARATOR | STATE_RANGE_OK);
				break;
			}
		}
		// Empty input or a trailing comma leaves END_OK clear and is rejected.
		if ((state & STATE_END_OK) != STATE_END_OK)
			throw new Exception("Invalid VLAN range.");
		return r;
	}
	catch (Exception e) {
		// Every failure, including a dash with no number after it or a non-numeric token, gives
		// this same message.
		throw new Exception("Invalid VLAN range.");
	}
}

public static boolean isValidRange(String vlanrange, int vmin, int vmax)
{
	try {
		parseRange(vlanrange, vmin, vmax);
		return true;
	}
	catch (Exception e) {}
	return false;
}

} // end VlanRangeParser
