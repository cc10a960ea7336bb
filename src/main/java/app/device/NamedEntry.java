/*
 * Holds a name with description, address and note strings, all empty by default. toString returns
 * the name, so lists display entries by name.
 */
package app.device;

public class NamedEntry
{
public String name = "";
public String description = "";
public String address = "";
public String note = "";

public NamedEntry(String name)
{
	this.name = name;
}

public NamedEntry(String name, String description, String address, String note)
{
	this.name = name;
	this.description = description;
	this.address =address;
	this.note = note;
}

public String toString() { return name; }
} // end NamedEntry
