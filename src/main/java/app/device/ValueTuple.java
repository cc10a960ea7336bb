/*
 * Holds four strings compared as a value. equals checks key, label, alias and extra with null-safe
 * comparison, and hashCode hashes the same four fields, so equal tuples have equal hashes.
 */
package app.device;

import java.util.Objects;

public class ValueTuple implements ConfigItem
{
public String key;
public String label;
public String alias;
public String extra;

/**
 * The constructor takes label first and key second, the reverse of the field order.
 */
public ValueTuple(String label, String key, String alias, String extra)
{
	this.label = label;
	this.key = key;
	this.alias = alias;
	this.extra = extra;
}

public String toString() { return label; }

public String getLabel() { return label; }
public String getKey() { return key; }
public String getAlias() { return alias; }
public String getExtra() { return extra; }

public boolean equals(Object obj)
{
	if (this == obj) return true;
	if (!(obj instanceof ValueTuple)) return false;
	ValueTuple that = (ValueTuple) obj;
	return Objects.equals(key, that.key) && Objects.equals(label, that.label)
		&& Objects.equals(alias, that.alias) && Objects.equals(extra, that.extra);
}

public int hashCode()
{
	return Objects.hash(key, label, alias, extra);
}

public boolean isEqualTo(ConfigItem that)
{
	return this.equals(that);
}

/**
 * Object.clone copies the four string references. If cloning is refused, the trace is printed and
 * null is returned.
 */
public Object clone()
{
	Object obj = null;
	try {
		obj = super.clone();
	} catch (CloneNotSupportedException e) {
		e.printStackTrace();
	}
	return obj;
}

public void onChanged(ConfigItem ci)
{
}

} // end ValueTuple
