/*
 * Declares an editor with a name and a lookup from a value string to a name.
 */
package app.device;

public interface NamedValueSource extends ExtendedAceEditor
{
public String getName();
public String resolveName(String value);
}
