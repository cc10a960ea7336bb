package app.device;

import java.util.ArrayList;
import java.util.List;

/**
 * A headed group of table columns (by index), or, untitled, the list of the groups of a table.
 */
public class PortTableGroup
{
	private final String title;
	private final List indexes = new ArrayList();
	private final List groups = new ArrayList();

	public PortTableGroup()
	{
		this("");
	}

	public PortTableGroup(String title)
	{
		this.title = title;
	}

	public void addIndex(int column)
	{
		indexes.add(new Integer(column));
	}

	public void addGroup(PortTableGroup group)
	{
		groups.add(group);
	}

	public String getTitle()
	{
		return title;
	}

	/** The column indexes of this group. */
	public List getIndexes()
	{
		return indexes;
	}

	public List getGroups()
	{
		return groups;
	}
}
