/*
 * Holds a name with a primary flag as a configuration item, where the name alone serves as the
 * item's key. Equality compares both fields, while isSameKey compares only names.
 */
package app.device;

class NamedValue implements ConfigItem
{
	private String name;
	private boolean primary;
	
	public NamedValue(String name, boolean primary)
	{
		this.name = name;
		this.primary = primary;
	}
	
	public String getName()
	{
		return name;
	}
	
	public boolean isPrimary()
	{
		return primary;
	}
	
	public void setPrimary(boolean flag)
	{
		this.primary = flag;
	}
	
	public boolean equals(Object obj)
	{
		if ((obj != null) && obj.getClass().equals(getClass()))
		{
			NamedValue NamedValue = (NamedValue)obj;
			// Entries named "a" with different primary flags are unequal but still share a key.
			return name.equals(NamedValue.name) && (primary == NamedValue.primary);
		}
		return false;
	}
	
	/**
	* Return the string representation of this object.
	*/
	public String toString()
	{
		StringBuffer buf = new StringBuffer(name);
		if (primary)
		{
			buf.append(" (primary)");
		}
		return buf.toString();
	}
	
	public boolean isSameKey(ConfigItem obj)
	{
		NamedValue other = null;
		try
		{
			// Any other ConfigItem type fails this cast and yields false.
			other = (NamedValue)obj;
		}
		catch(ClassCastException e)
		{
			return false;
		}
		return (name.equals(other.name));
	}
	
	public Object clone()
	{
		Object result = null;
		try
		{
			result = super.clone();
		}
		catch(CloneNotSupportedException e)
		{
			// If cloning is refused, the trace is printed and null is returned.
			e.printStackTrace();
		}
		return result;
	}
	
	public void copyFrom(ConfigItem obj)
	{
		NamedValue other = (NamedValue)obj;
		this.name = other.name;
		this.primary = other.primary;
	}
}
