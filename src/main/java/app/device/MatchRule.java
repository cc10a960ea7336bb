package app.device;

import java.util.Arrays;

/**
 * Typed match rule. Type codes 1 to 4 come from the keywords dscp, precedence, access-group and
 * vlan, and -1 marks any other type.
 */
public class MatchRule implements ConfigItem {

	private boolean active;
	private String name;
	private String description;
	/**
	 * @return Returns the active.
	 */
	public boolean isActive() {
		return active;
	}
	/**
	 * @param active The active to set.
	 */
	public void setActive(boolean active) {
		this.active = active;
	}
	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}
	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @return Returns the type.
	 */
	public byte getType() {
		return type;
	}
	/**
	 * @return Returns the matchValue.
	 */
	public String getMatchValue() {
		return matchValue;
	}
	/**
	 * @return Returns the matchMode.
	 */
	public byte getMatchMode() {
		return matchMode;
	}
	/**
	 * @return Returns the value.
	 */
	public Object getValue() {
		return value;
	}
	private byte type;
	private String matchValue;
	private byte matchMode;
	private Object value;
	
	/**
	 * Starts active, with no type (-1), no value and match mode 101. A null name becomes empty.
	 */
	public MatchRule(String name) {
		if (name == null)
			name = "";
		this.name = name;
		description = "";
		type = -1;
		value = null;
		matchMode = 101;
		matchValue = "";
		active = true;
	}
	
	public MatchRule(String name, String description, byte type, Object value)
	{
		init(name,description,type,value);
	}
	
	/**
	 * Creates a rule from the type keyword (dscp, precedence, access-group
	 * or vlan) and the match mode keyword.
	 */
	public MatchRule(String name, String description, String type, Object value, String matchmode) {
		// Only vlan is matched ignoring case; any other keyword leaves -1, which init turns into a
		// rule with a null value.
		byte match_t = -1;
		if (type.equals("dscp")) {
			match_t = 1;
		}
		else if (type.equals("precedence")) {
			match_t = 2;
		}
		else if (type.equals("access-group")) {
			match_t = 3;
		}
		else if (type.equalsIgnoreCase("vlan")) {
			match_t = 4;
		}
		init(name,description,match_t, value);
		active = false;
		// Any mode other than match-any, in any case, gives 101. A null matchmode throws
		// NullPointerException.
		if (matchmode.equalsIgnoreCase("match-any")) {
			this.matchMode = 102;
		} else {
			this.matchMode = 101;
		}	
	}
    
	public MatchRule(String name, String description, String type, Object value, String matchValue, String matchmode) {
		// matchValue is set after delegating, because init resets it to empty.
		this(name,description,type,value, matchmode);
		this.matchValue = matchValue;
	}
     
	public MatchRule(String name, String description, byte type, Object value, String matchValue,byte matchmode, boolean active) {
		// init resets matchValue, matchMode and active, so they must be assigned after it.
		init(name,description,type,value);
		this.matchValue = matchValue;
		this.active = active;
		this.matchMode = matchmode;
	}
    
    
	/**
	 * Resets matchMode to 101, matchValue to empty and active to false. Types 1 and 2 store a copy
	 * of a long[]; types 3 and 4 keep the given object; other types become -1 with a null value.
	 */
	public void init(String name, String description, byte type, Object value) {
		if (name == null)
			name = "";
		this.name = name;
		if (description == null)
			this.description = "";
		else
			this.description = description;
		this.type = type;
		this.matchMode = 101;
		this.matchValue = "";
		switch (this.type) {
		// for DSCP and IP Precedence
		case 1: /* Fallthrough */
		case 2:
			if (value != null) {
				// A value that is not a long[] throws ClassCastException here.
				long[] valueArray = (long[]) value;
				this.value = new long[valueArray.length];
				System.arraycopy(valueArray, 0, this.value, 0, valueArray.length);
			}
			break;
		// For Access-Group
		case 3:
			this.value = value;
			break;
		// For VLAN
		case 4:
			this.value = value;
			break;
		default:
			this.type = -1;
			this.value = null;
		break;
		}
		this.active = false;
	}

	public String toString() {
		return name;
	}

	/**
	 * A non-MatchRule is unequal. Values of types other than 1 and 2 are compared as Strings, and
	 * matchValue only counts for type 4.
	 */
	public boolean equals(Object m) {
		if (!(m instanceof MatchRule)) {
			return false;
		}
		MatchRule mr = (MatchRule) m;
		if (type != mr.type)
			return false;
		if (matchMode != mr.matchMode)
			return false;
		if ((value != null && mr.value == null) || (value == null && mr.value != null)) {
			return false;
		}
		else if (value != null && mr.value != null) {
			if (type == 1 || type == 2) {
				if (!Arrays.equals((long[]) value, (long[]) mr.value))
					return false;
			}
			else {
				if (!((String) value).equals((String) mr.value))
					return false;
			}
		}
		if (type == 4) {
			if (!matchValue.equals(mr.matchValue))
				return false;
		}
		if (!name.equals(mr.name))
			return false;
		if (!description.equals(mr.description))
			return false;
		if (active != mr.active)
			return false;
		else
			return true;
	}

	public int hashCode() {
		return name.hashCode();
	}

	public boolean matchesName(ConfigItem item) {
		return name.equals(((MatchRule) item).getName());
	}

	public Object clone() {
		// The name-only constructor is overwritten by copyFrom, so every field comes from this
		// rule.
		MatchRule mr = new MatchRule(this.name);
		mr.copyFrom(this);
		return mr;
	}

	public void copyFrom(ConfigItem item) {
		if (item == null) {
			return;
		}
		MatchRule mr = (MatchRule)item;
		name = mr.name;
		description = mr.description;
		active = mr.active;
		type = mr.type;
		matchMode = mr.matchMode;

		// For types 1 and 2 a null source value clears this rule's current value.
		switch (type) {
		// For DSCP and IP Precedence
		case 1: /* Fall through */
		case 2:
			if (mr.value != null) {
				long[] a = (long[]) mr.value;
				value = new long[a.length];
				System.arraycopy(a, 0, value, 0, a.length);
			} else {
				value = null;
			}
			break;

		// For Access-Group
		case 3:
			// Types 3 and 4 need a non-null String value. matchValue is copied only for type 4;
			// other types keep their own.
			value = new String((String) mr.value);
			break;
		// For VLAN
		case 4:
			value = new String((String) mr.value);
			matchValue = new String(mr.matchValue); 
			break;
		default:
			value = null;
			break;
		}
	}

}
