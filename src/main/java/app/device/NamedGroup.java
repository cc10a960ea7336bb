/*
 * Holds a named, indexed group whose members list starts empty and can be replaced as a whole.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;

public class NamedGroup implements ConfigItem
{
public String name;
public int index;
public List members;

public NamedGroup(int index, String name)
{
	this.index = index;
	this.name = name;
	members = new ArrayList();
}

public String toString() { return name; }

public String getName() { return name; }
public int getIndex() { return index; }

/**
 * Groups match when their names are equal, their sizes match and each member of the other group is
 * contained in this one. Order is ignored, so [a, b] equals [b, a].
 */
public boolean equals(Object obj)
{
	if (obj == null)
		return false;
	NamedGroup that = (NamedGroup)obj;
	if (!this.name.equals(that.getName()))
		return false;
	if (this.members.size() != that.getMembers().size())
		return false;

	Object o;
	for (int i = 0; i < this.members.size(); i++) {
		o = that.getMembers().get(i);
		if (!this.members.contains(o))
			return false;
	}
	return true;
}

public boolean isEqualTo(ConfigItem that)
{
	return this.equals(that);
}

public void setMembers(List m)
{
	members = m;
}

public List getMembers()
{
	return members;
}

/**
 * Object.clone copies field references, so the clone shares the members list with this group. If
 * cloning is refused, the trace is printed and null is returned.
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

} // end NamedGroup
