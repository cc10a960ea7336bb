/*
 * Reads and changes alarm settings on a device through its CLI session. Each method gets the
 * session from getDevice(), runs one slash-separated command path ending in "/CR", and works on
 * the first element of the returned array. Query methods parse that text line by line into an
 * array or Vector; configure methods build the path from their arguments and return the raw
 * response. Every method except getName throws ConfigException3 ("CLI failure.") when the response
 * array or its first element is null. The three parsing methods return null instead of a partial
 * result when reading or tokenizing fails.
 */
package app.device;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

public class AlarmCliReader extends DeviceAccessor
implements ClusterLineService {
	/**
	 * Runs the facility-alarm status command and returns the first element of the response as it
	 * is.
	 */
	public String getName() {
		CliSession session;
		String status;

		session = this.getDevice().getSession();
		status = session
				.execute("/exec/show/facility-alarm/status/CR")[0];

		return status;
	}

	public String[] getAlarmDescriptions() throws ConfigException3 {
		CliSession session;
		String first, line;
		String[] texts, desc;
		StringTokenizer token;
		Vector vec;
		LineNumberReader reader;
		String dbitem;
		int i;

		session = this.getDevice().getSession();
		desc = session.execute("/exec/show/alarm/description/port/CR");
		if (desc == null || desc[0] == null)
			throw new ConfigException3("CLI failure.");

		vec = new Vector();

		try {
			reader = new LineNumberReader(new StringReader(desc[0]));
			// Each line gives one entry. A blank line has no first token, so nextToken throws
			// NoSuchElementException and the whole method returns null, not the entries read so
			// far.
			while ((dbitem = reader.readLine()) != null) {
				token = new StringTokenizer(dbitem);
				first = token.nextToken();
				// The entry is the trimmed text after the line's first whitespace-separated token,
				// so the leading word of each line is dropped.
				line = StringUtils.substringBetween(dbitem, first, "\n")
						.trim();
				vec.addElement(line);
			}
			// Copies the Vector into an array in line order.
			texts = new String[vec.size()];
			for (i = 0; i<texts.length; i++)
				texts[i] = vec.elementAt(i).toString();
		} catch (IOException e) {
			texts = null;
		} catch (NoSuchElementException e) {
			texts = null;
		}
		return(texts);
	}

	public Vector getAlarmProfiles() throws ConfigException3 {
		CliSession session;
		String line;
		String[] texts;
		Vector vec;
		LineNumberReader reader;
		String dbitem;
		StringBuffer sb;
		int i;

		session = this.getDevice().getSession();
		texts = session.execute("/exec/show/alarm/profile/CR");
		if (texts == null || texts[0] == null)
			throw new ConfigException3("CLI failure.");

		vec = new Vector();

		try {
			reader = new LineNumberReader(new StringReader(texts[0]));
			while ((dbitem = reader.readLine()) != null) {
				// Only a line containing "alarm profile" starts a record; other lines are skipped
				// until one does.
				if (dbitem.indexOf("alarm profile") == -1)
					continue;
				sb = new StringBuffer();
				// The record starts with the profile name, which is the trimmed text between
				// "alarm profile" and the colon; for example, "alarm profile P1:" gives "P1".
				sb.append(StringUtils.substringBetween(dbitem,
						"alarm profile", ":").trim());
				// Reads the seven lines after the header here, so the outer loop resumes after
				// them. Each line is appended with a trailing ":" except a line containing "Relay
				// Minor", which is appended bare.
				for (i = 0;  i<7;  i++) {
					line = reader.readLine();
					if (line.indexOf("Relay Minor") != -1)
						sb.append(line);
					else
						sb.append(new StringBuffer().append(line).append(
								":").toString());
				}
				// One Vector element per profile: the name directly followed by its seven lines,
				// for example "P1" then "Major" gives "P1Major:...".
				vec.addElement(sb.toString());
			}

		} catch (IOException e) {
			vec = null;
		} catch (NoSuchElementException e) {
			vec = null;
		}

		return(vec);
	}

	public String[] getFcsThresholds() throws ConfigException3 {
		CliSession session;
		String[] names;
		String[] texts;
		StringTokenizer token;
		LineNumberReader reader;
		String dbitem;
		int i, n;

		// Fourteen slots, indexed by data-row position once header rows are skipped.
		names = new String[14];
		session = this.getDevice().getSession();
		texts = session.execute("/exec/show/fcs-threshold/CR");
		if (texts == null || texts[0] == null)
			throw new ConfigException3("CLI failure.");

		try {
			reader = new LineNumberReader(new StringReader(texts[0]));
			n = 0;
			while ((dbitem = reader.readLine()) != null) {
				// skip the header row containing "Port"
				if (dbitem.indexOf("Port") != -1)
					continue;
				token = new StringTokenizer(dbitem);
				// Only rows with exactly two tokens carry a value, taken from the second token; a
				// row "x 5" stores "5".
				i = token.countTokens();
				if (i == 2) {
					token.nextToken();
					names[n] = token.nextToken();
				}
				// The index advances for every non-header row, including rows with a different
				// token count, so each slot stays tied to its row position.
				n++;
			}
		} catch (IOException e) {
			names = null;
		} catch (NoSuchElementException e) {
			names = null;
		}
		// rows without a value leave their entry null
		return(names);
	}

	public String addAlarmProfile(String ln)
	 throws ConfigException3 {
		CliSession session;
		String[] texts;

		session = this.getDevice().getSession();
		// Builds "/configure/alarm/profile/<ln>/CR" with ln inserted unchanged.
		texts = session.execute(new StringBuffer().append(
				"/configure/alarm/profile/").append(ln).append("/CR")
				.toString());
		if (texts == null || texts[0] == null)
			throw new ConfigException3("CLI failure.");
		return(texts[0]);
	}


	public String removeAlarmProfile(String ln)
	 throws ConfigException3 {
		CliSession session;
		String[] texts;
		session = this.getDevice().getSession();
		// Same path as addAlarmProfile with "/no" after "/configure", which negates the profile
		// command.
		texts = session.execute(new StringBuffer().append(
				"/configure/no/alarm/profile/").append(ln).append("/CR")
				.toString());
		if (texts == null || texts[0] == null)
			throw new ConfigException3("CLI failure.");
		return(texts[0]);
	}


	public String setProfileOption(String ln, String s1, String s2)
	 throws ConfigException3 {
		CliSession session;
		String[] texts;
		session = this.getDevice().getSession();
		// The path is "/alarm-profile/<ln>/<s1>/<s2>/CR": the profile, then the option and its
		// value.
		texts = session.execute(new StringBuffer().append(
				"/alarm-profile/").append(ln).append("/").append(s1)
				.append("/").append(s2).append("/CR").toString());
		if (texts == null || texts[0] == null)
			throw new ConfigException3("CLI failure.");
		return(texts[0]);
	}

	public String removeProfileOption(String ln,  String s1, String s2)
	 throws ConfigException3 {
		CliSession session;
		String[] texts;
		session = this.getDevice().getSession();
		// Inserts "/no/" between the profile name and the option to negate that option.
		texts = session.execute(new StringBuffer().append(
				"/alarm-profile/").append(ln).append("/no/").append(s1)
				.append("/").append(s2).append("/CR").toString());
		if (texts == null || texts[0] == null)
			throw new ConfigException3("CLI failure.");
		return(texts[0]);
	}


	public String setFcsThreshold(String ln, String s1, boolean flag)
	 throws ConfigException3 {
		CliSession session;
		String s2, interfaceName;
		String[] texts;

		s2 = "";
		session = this.getDevice().getSession();
		// Converts the port name to the CLI interface form before placing it in the path.
		interfaceName = CliSession.toInterfaceName(ln);
		// With flag set, "/no" follows the interface name, giving
		// "/interface/<if>/no/fcs-threshold/<s1>/CR"; without it, the threshold is set.
		if (flag)
			s2 = "/no";
		texts = session.execute(new StringBuffer().append(
				"/interface/").append(interfaceName).append(s2).append(
				"/fcs-threshold/").append(s1).append("/CR").toString());
		if (texts == null || texts[0] == null)
			throw new ConfigException3("CLI failure.");
		return(texts[0]);
	}

	public String setPortAlarmProfile(String ln, String s1)
	 throws ConfigException3 {
				CliSession session;
				String interfaceName;
				String[] texts;

				session = this.getDevice().getSession();
				interfaceName = CliSession.toInterfaceName(ln);
				// Assigns profile s1 to the interface with
				// "/interface/<if>/alarm/profile/<s1>/CR".
				texts = session.execute(new StringBuffer().append(
						"/interface/").append(interfaceName).append("/alarm/profile/")
						.append(s1).append("/CR").toString());
				if (texts == null || texts[0] == null)
					throw new ConfigException3("CLI failure.");
				return(texts[0]);
	}
	public String[] getAlarmSettings() throws ConfigException3 {
		CliSession session;
		String[] texts;

		session = this.getDevice().getSession();
		texts = session.execute("/exec/show/alarm/settings/CR");
		if (texts == null || texts[0] == null)
			throw new ConfigException3("CLI failure.");
		// split the settings text into its sections
		String[] t = new String[3];
		// Each section is the text between its own heading and the next heading: power supply up
		// to primary temperature, primary up to secondary, and secondary up to "End".
		t[0] = StringUtils.substringBetween(texts[0], "Power Supply",
				"Temperature-Primary");
		t[1] = StringUtils.substringBetween(texts[0], "Temperature-Primary",
				"Temperature-Secondary");
		t[2] = StringUtils.substringBetween(texts[0], "Temperature-Secondary",
				"End");

		return(t);
		}



	public String setAlarm(String sv,String s1)
	 throws ConfigException3 {
		CliSession session;
		String[] texts;
		session = this.getDevice().getSession();
		// Enabling the power facility uses the dual power-supply command. Any other pair becomes
		// "/configure/alarm/facility/<sv>/<s1>/CR".
		if (s1.equals("enable") && sv.equals("power"))
			texts = session.execute("/configure/power-supply/dual/CR");
		else
			texts = session.execute(new StringBuffer().append(
					"/configure/alarm/facility/").append(sv).append("/").append(
					s1).append("/CR").toString());
		if (texts == null || texts[0] == null)
			throw new ConfigException3("CLI failure.");
		return(texts[0]);
	}
	public String removeAlarm(String s0, String s1)
	 throws ConfigException3 {
		CliSession session;
		String s4;
		String[] texts;
		session = this.getDevice().getSession();
		// The relay case sends two commands, clearing the major relay and then the minor relay;
		// only the second response is checked and returned.
		if (s1.equals("relay")) {
			session.execute(new StringBuffer().append(
					"/configure/no/alarm/facility/").append(s0).append(
					"/relay/major/CR").toString());
			texts = session.execute(new StringBuffer().append(
					"/configure/no/alarm/facility/").append(s0).append(
					"/relay/minor/CR").toString());
		}
		else if (s1.indexOf("disable-alarm*") != -1) {
			// For a value such as "disable-alarm*x&", the text between "*" and "&" names the
			// setting to clear.
			s4 = StringUtils.substringBetween(s1, "*", "&");
			texts = session.execute(new StringBuffer().append(
					"/configure/no/alarm/facility/").append(s0).append(
					"/").append(s4).append("/CR").toString());
		}
		else if (s1.equals("disable") && s0.equals("power")) {
			// Disabling the power facility removes the dual power-supply setting, the reverse of
			// setAlarm's power case.
			texts = session.execute("/configure/no/power-supply/dual/CR");
		}
		else {
			texts = session.execute(new StringBuffer().append(
					"/configure/no/alarm/facility/").append(s0).append(
					"/").append(s1).append("/CR").toString());
		}
		if (texts == null || texts[0] == null)
			throw new ConfigException3("CLI failure.");
		return(texts[0]);
	}

}
