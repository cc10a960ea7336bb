/*
 * One editable row of the data wizard's table, holding an application, a priority key, IP and MAC
 * address strings and two counts. A new row takes the wizard's first priority and its policer rate
 * and burst as counts. What get and set do for columns 2 and 3 depends on the wizard's
 * ipAddressMatch flag. equals compares every field, while isSameAs compares only the applications'
 * keys.
 */
package app.device;

class TableRow2 implements ConfigItem, ListAccessor
{
	private final DataWizard owner;
	public ApplicationDef device;
	public DeviceKey category;
	public String ipAddress;
	public String macAddress;
	public long ipCount;
	public long macCount;

	TableRow2(DataWizard owner, ApplicationDef device)
	{
		this.owner = owner;
		this.device = device;
		this.category = ((DeviceKey)owner.priorities.get(0));
		this.ipAddress = "";
		this.macAddress = "";
		this.ipCount = owner.policerRate;
		this.macCount = owner.policerBurst;
	}

	public String toString()
	{
		return this.device.toString();
	}

	public boolean equals(Object o) {
		if ((o == null) || (!(o instanceof TableRow2))) {
			return false;
		}

		TableRow2 row = (TableRow2)o;

		return ((this.device.equals(row.device)) 
			&& (this.category.sameAs(row.category)) 
			&& (this.ipAddress.equals(row.ipAddress)) 
			&& (this.macAddress.equals(row.macAddress)) 
			&& (this.ipCount == row.ipCount) 
			&& (this.macCount == row.macCount));
	}

	/**
	 * Throws ClassCastException if item is not a TableRow2.
	 */
	public boolean isSameAs(ConfigItem item)
	{
		TableRow2 other = (TableRow2)item;
		Object key1 = this.device.getKey();
		Object key2 = other.device.getKey();

		return key1.equals(key2);
	}

	/**
	 * Object's clone copies the fields shallowly; if cloning is refused, the trace is printed and
	 * null is returned.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
	}

	public void copyFrom(ConfigItem item)
	{
		if ((item == null) || (!(item instanceof TableRow2)))
		{
			return;
		}

		TableRow2 other = (TableRow2)item;

		this.device = other.device;
		this.category = other.category;
		this.ipAddress = other.ipAddress;
		this.macAddress = other.macAddress;
		this.ipCount = other.ipCount;
		this.macCount = other.macCount;
	}

	// without address matching, columns 2 and 3 hold the counts
	public Object get(int col) {
		// Example: with ipAddressMatch false, column 2 falls through to case 4 and returns ipCount
		// as a Long, or "" when it is 0 or less. Columns other than 0 to 5 give null.
		switch (col) {
		case 0:
			return this.device;
		case 1:
			return this.category;
		case 2:
			if (this.owner.ipAddressMatch)
				return this.ipAddress;
		case 4:
			if (this.ipCount > 0L) {
				return new Long(this.ipCount);
			}
			return "";
		case 3:
			if (this.owner.ipAddressMatch)
				return this.macAddress;
		case 5:
			if (this.macCount > 0L) {
				return new Long(this.macCount);
			}
			return "";
		}
		return null;
	}

	public void set(int col, Object value)
	{
		// Columns 2 and 3 set an address only when matching is on and the value is non-empty;
		// otherwise they fall through to the count case, where a non-empty value must be a Long or
		// the cast throws.
		switch (col) {
		case 0:
			this.device = ((ApplicationDef)value);
			break;
		case 1:
			this.category = ((DeviceKey)value);
			break;
		case 2:
			if ((this.owner.ipAddressMatch) && (value != null) && (!value.equals(""))) {
				this.ipAddress = ((String)value);
				break;
			}
		case 4:
			if ((value != null) && (!value.equals(""))) {
				this.ipCount = ((Long)value).longValue();
			}
			break;
		case 3:
			if ((this.owner.ipAddressMatch) && (value != null) && (!value.equals(""))) {
				this.macAddress = ((String)value);
				break;
			}
		case 5:
			if ((value != null) && (!value.equals(""))) {
				this.macCount = ((Long)value).longValue();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Returns true whatever the fields hold.
	 */
	public boolean isEmpty() {
		return true;
	}
}
