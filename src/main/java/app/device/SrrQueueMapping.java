/*
 * Writes a queue map for one port under the srr-queue path; type sets the upper bound for
 * toQueueIds (cos-map 8, dscp-map 64, queue 4, otherwise 0), and a failed write throws
 * ConfigException3.
 */
package app.device;

public class SrrQueueMapping extends SettingsBase {

	public void setSrrQueueMap(String type, String portType, String port, Integer[] ids) throws ConfigException3 {

		boolean doIt = false;
		int highMap = 0;

		if ( type.equals("cos-map") ) {
			highMap = 8;
		} else if ( type.equals("dscp-map") ) {
			highMap = 64;
		} else if ( type.equals("queue") ) {
			highMap = 4;
		}

		String labels = toQueueIds(ids, highMap);
		String base = "/configure/mls/qos/srr-queue/" + portType + "/" + type + "/" + port + "/";

		doIt = writeSetting(labels, "COSQID", base);
		if ( !doIt ) {
			throw new ConfigException3("");
		} // end if
	}
}
