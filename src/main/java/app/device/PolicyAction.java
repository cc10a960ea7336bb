/*
 * Holds a named rate and burst pair with an action code and an optional mark value, as a
 * ConfigItem that can be compared, hashed, cloned and overwritten. Action code 1 means "drop" and
 * 2 means "policed-dscp-transmit", and getActionName and setActionName convert between codes and
 * text. equals and hashCode use the same five fields, so equal objects hash alike.
 */
package app.device;

public class PolicyAction implements ConfigItem {
	private String name;
	private long rate;
	private long burst;
	private byte action;
	private int markValue;
	private boolean markingEnabled;

	public String getName() {
		return name;
	}

	public long getRate() {
		return rate;
	}

	public void setRate(long newRate) {
		rate = newRate;
	}

	public long getBurst() {
		return burst;
	}

	public void setBurst(long newBurst) {
		burst = newBurst;
	}

	public byte getAction() {
		return action;
	}

	public String getActionName() {
		switch(action) {
		case 1:
			return "drop";

		case 2:
			return "policed-dscp-transmit";
		}
		return "";
	}

	public void setAction(byte newAction) {
		action = newAction;
	}

	/**
	 * Any text starting with "policed", such as "policed-dscp-transmit", or exactly "dscp" gives
	 * 2. Unrecognised text leaves action unchanged.
	 */
	public void setActionName(String newAction) {
		if(newAction.equals("drop"))
			action = 1;
		else
			if(newAction.startsWith("policed") || newAction.equals("dscp"))
				action = 2;
	}

	public int getMarkValue() {
		return markValue;
	}

	public void setMarkValue(int markValue) {
		this.markValue = markValue;
	}

	public boolean isMarkingEnabled() {
		return markingEnabled;
	}

	public void setMarkingEnabled(boolean markingEnabled) {
		this.markingEnabled = markingEnabled;
	}

	public PolicyAction(String name) {
		// markValue is left at 0 here, while the other constructors set -1; equals compares it.
		markingEnabled = false;
		this.name = name;
		rate = -1L;
		burst = -1L;
		action = 1;
	}

	public PolicyAction(long rate, long burst, byte action) {
		markingEnabled = false;
		this.rate = rate;
		this.burst = burst;
		this.action = action;
		name = null;
		markValue = -1;
	}

	public PolicyAction(String name, long rate, long burst, byte action) {
		this(rate, burst, action);
		this.name = name;
	}

	public PolicyAction(String name, long rate, long burst, String action) {
		// Starts at action 1, so an unrecognised action text leaves the result as drop.
		this(rate, burst, (byte)1);
		this.name = name;
		setActionName(action);
	}

	public String toString() {
		return name;
	}

	public boolean equals(Object o) {
		if(!(o instanceof PolicyAction))
			return false;
		PolicyAction other = (PolicyAction)o;
		if(rate != other.rate)
			return false;
		if(burst != other.burst)
			return false;
		if(action != other.action)
			return false;
		if(markValue != other.markValue)
			return false;
		return name == null && other.name == null || name != null && name.equals(other.name);
	}

	public int hashCode() {
		// Each long is folded by XORing its upper and lower 32 bits; for example, (1L<<32)|5 gives
		// 1 ^ 5 = 4.
		int result = (int)(rate ^ (rate >>> 32));
		result = 31 * result + (int)(burst ^ (burst >>> 32));
		result = 31 * result + action;
		result = 31 * result + markValue;
		result = 31 * result + (name == null ? 0 : name.hashCode());
		return result;
	}

	public boolean hasSameName(ConfigItem item) { 
		return name.equals(((PolicyAction)item).name);
	}

	public Object clone() { 
		Object newobj = null; try {
				// Makes a shallow copy; if the class is not Cloneable, the exception is printed
				// and null is returned.
				newobj = super.clone();
			}
		catch(CloneNotSupportedException clonenotsupportedexception) { 
			clonenotsupportedexception.printStackTrace();
		}
		return newobj; 
	}

	public void copyFrom(ConfigItem item) { 
		// The name is not copied, so the target keeps the name that hasSameName compares;
		// markingEnabled is not copied either.
		if(item == null)	return; 
		PolicyAction other = (PolicyAction)item; 
		rate = other.rate; 
		burst = other.burst; 
		action = other.action; 
		markValue = other.markValue; 
	}
}
