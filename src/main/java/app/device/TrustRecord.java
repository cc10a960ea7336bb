/*
 * Holds a named trust entry with a description, CoS, trusted flag and address, which get and set
 * read and write by column index. Column positions default to 0 to 4 in that order and can be
 * remapped with setFieldIndexes. copyFrom and equals work on the fields directly, not through the
 * indexes.
 */
package app.device;

public class TrustRecord implements ListAccessor
{
	private String name;
	private String description;
	private byte cos;
	private boolean trusted;
	private String address;
	private int NAME_INDEX = 0;
	private int DESCRIPTION_INDEX = 1;
	private int COS_INDEX = 2;
	private int TRUSTED_INDEX = 3;
	private int ADDRESS_INDEX = 4;


	public String getName()
	{
		return name;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String newDescription)
	{
		description = newDescription;
	}

	public byte getCos()
	{
		return cos;
	}

	public void setCos(byte newCos)
	{
		cos = newCos;
	}

	public boolean isTrusted()
	{
		return trusted;
	}

	public void setTrusted(boolean newTrusted)
	{
		trusted = newTrusted;
	}

	public String getAddress()
	{
		return address;
	}

	public void setAddress(String newAddress)
	{
		address = newAddress;
	}

	public TrustRecord(String newName)
	{
		// The defaults are description "Not Trusted", CoS 0, not trusted, and an empty address.
		this(newName, "Not Trusted", (byte)0, false, "");
	}

	public TrustRecord(String newName, String newDescription, byte newCos, boolean newTrusted, String newAddress)
	{
		name = newName;
		description = newDescription;
		cos = newCos;
		trusted = newTrusted;
		address = newAddress;
	}


	/**
	 * indexes needs at least five entries, in name, description, CoS, trusted, address order.
	 */
	public void setFieldIndexes(int indexes[])
	{
		NAME_INDEX = indexes[0];
		DESCRIPTION_INDEX = indexes[1];
		COS_INDEX = indexes[2];
		TRUSTED_INDEX = indexes[3];
		ADDRESS_INDEX = indexes[4];
	}

	public Object get(int index)
	{
		// Checks run in name-to-address order, so if two fields share an index the earlier one
		// wins. An index matching none gives null, and CoS comes back boxed as a Long.
		if(index == NAME_INDEX)
			return name;
		if(index == DESCRIPTION_INDEX)
			return description;
		if(index == COS_INDEX)
			return new Long(cos);
		if(index == TRUSTED_INDEX)
			return new Boolean(trusted);
		if(index == ADDRESS_INDEX)
			return address;
		else
			return null;
	}

	public void set(int index, Object value)
	{
		// Checks run in the same order as get. CoS takes a Long, a null value is ignored, and the
		// value is narrowed to a byte, so 300 becomes 44. Trusted needs a non-null Boolean.
		if(index == NAME_INDEX)
			name = (String)value;
		else	
		if(index == DESCRIPTION_INDEX)
			description = (String)value;
		else if(index == COS_INDEX && value != null)
			cos = (byte)((Long)value).longValue();
		else if(index == TRUSTED_INDEX)
			trusted = ((Boolean)value).booleanValue();
		else if(index == ADDRESS_INDEX)
			address = (String)value;
	}

	public boolean isEmpty()
	{
		return true;
	}

	public String toString()
	{
		return name;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		// All five fields must match; this record's name, description and address must be
		// non-null.
		TrustRecord otherTrustRecord = (TrustRecord)o;
		if(name.equals(otherTrustRecord.name) ^ true)
		{
			return false;
		} else
		{
			if(description.equals(otherTrustRecord.description) ^ true)
			{
				return false;
			} else
			{
				if(cos != otherTrustRecord.cos)
				{
					return false;
				} else
				{
					if(trusted != otherTrustRecord.trusted)
					{
						return false;
					} else
					{
						if(address.equals(otherTrustRecord.address) ^ true)
						{
							return false;
						} else
						{
							return true;
						}
					}
				}
			}
		}
	}

	public boolean hasSameName(ConfigItem item)
	{
		TrustRecord other = (TrustRecord)item;
		return name.equals(other.getName());
	}

	public Object clone()
	{
		Object newobj = null;
		try
		{
			newobj = super.clone();
		}
		catch(CloneNotSupportedException clonenotsupportedexception)
		{
			clonenotsupportedexception.printStackTrace();
		}
		return newobj;
	}

	public void copyFrom(ConfigItem item)
	{
		if(item == null)	return;
		TrustRecord other = (TrustRecord)item;
		// The name is not copied, so the target keeps the name that hasSameName compares.
		description = other.description;
		cos = other.cos;
		trusted = other.trusted;
		address = other.address;
	}
}
