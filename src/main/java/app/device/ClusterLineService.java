package app.device;

import java.util.Vector;

/**
 * Line, password, login and privilege operations. Every method except getName may throw
 * ConfigException3.
 */
public interface ClusterLineService extends ExtendedAceEditor {
	
	public String getName();
	
	public String[] getPasswordLines() throws ConfigException3;
	
	public Vector getLines() throws ConfigException3;
	
	public String getLinePassword(String lineNumber) throws ConfigException3;
	
	public String getLineStatus(String line) throws ConfigException3;
	
	public String setLineSecret(String line, String configLine, String status) throws ConfigException3;
	
	public String getLineConfig(String lineNumber, String option, String option2) throws ConfigException3;
	
	public String[] getLineNames() throws ConfigException3;
	
	public String setLineLogin(String lineNumber, String method, boolean local) throws ConfigException3;
	
	public String getLineAccess(String method, String user) throws ConfigException3;
	
	public String[] listLines() throws ConfigException3;

	public String setAlarm(String facility, String setting) throws ConfigException3;

	public String removeAlarm(String facility, String setting) throws ConfigException3;
	
}
