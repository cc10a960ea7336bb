/*
 * Traffic statistics entry that also keeps a base and a limit value; the constructor hands the
 * other values to TrafficStats.
 */
package app.device;

public class LongRangeEntry extends TrafficStats {
	
	private long baseValue;
	public long getBaseValue() {
		return baseValue;
	}
	public long getLimitValue() {
		return limitValue;
	}
	private long limitValue;
	
	public LongRangeEntry(String name, int type, long l1, long baseValue, long limitValue, long l3, long l4) {
		super(name,type,l1,l3,l4);
		this.baseValue = baseValue;
		this.limitValue = limitValue;
	}

}
