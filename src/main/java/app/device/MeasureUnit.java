/*
 * Base for a numeric value tagged with a packet or byte unit.
 */
package app.device;

public abstract class MeasureUnit {
	public static int UNIT_UNKNOWN = -1;
	public static int UNIT_PACKETS = 1;
	public static int UNIT_BYTES = 2;
	private int unit;
	private int value;
	
	public int getValue() {
		return value;
	}
	
	public MeasureUnit(String unitstr, int value) {
		// Only "pkts", after trimming, gives packets; any other string gives bytes.
		if(unitstr.trim().equals("pkts"))
			unit = UNIT_PACKETS;
		else
			unit = UNIT_BYTES;
		this.value = value;
	}
}
