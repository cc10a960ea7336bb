/*
 * A named entry that exposes one value and a list of values.
 */
package app.device;

public interface NamedValues {
    public String getName();

    public String getValue();

    public String[] getValues();
}
