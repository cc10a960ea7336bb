/*
 * Adds rate, burst size and excess burst figures to a unit-tagged value; all five values are fixed
 * at construction.
 */
package app.device;

public class TrafficStats extends MeasureUnit {
	private long rate, burstSize, excessBurst;

	public long getRate() {
		return rate;
	}

	public long getBurstSize() {
		return burstSize;
	}

	public long getExcessBurst() {
		return excessBurst;
	}

	public TrafficStats(String unit, int value, long rate, long burst, long excess) {
		super(unit, value);
		this.rate = rate;
		this.burstSize = burst;
		this.excessBurst = excess;
	}
}
