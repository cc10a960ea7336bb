/*
 * Declares the operations an implementing editor offers, on top of ExtendedAceEditor, for alarm
 * profiles and their options, per-port FCS thresholds, assigning a profile to a port, and alarm
 * facility settings. Reads return String arrays or a Vector. Each change takes string arguments
 * and returns a String.
 */
package app.device;

import java.util.Vector;

/**
 * Alarm profile, FCS threshold and alarm facility operations. Every method except getName may
 * throw ConfigException3.
 */
public interface ClusterLineService extends ExtendedAceEditor {
	
	public String getName();
	
	public String[] getAlarmDescriptions() throws ConfigException3;
	
	public Vector getAlarmProfiles() throws ConfigException3;
	
	public String addAlarmProfile(String profile) throws ConfigException3;
	
	public String removeAlarmProfile(String profile) throws ConfigException3;
	
	public String setProfileOption(String profile, String option, String alarms) throws ConfigException3;
	
	public String removeProfileOption(String profile, String option, String alarms) throws ConfigException3;
	
	public String[] getFcsThresholds() throws ConfigException3;
	
	public String setFcsThreshold(String port, String threshold, boolean remove) throws ConfigException3;
	
	public String setPortAlarmProfile(String port, String profile) throws ConfigException3;
	
	public String[] getAlarmSettings() throws ConfigException3;

	public String setAlarm(String facility, String setting) throws ConfigException3;

	public String removeAlarm(String facility, String setting) throws ConfigException3;
	
}
