package app.device;

/** A label cell holding a keyword ("enabled"/"disabled"); getValue gives the keyword. */
public class TextFlag extends LabelCell
{
    public TextFlag(String value)
    {
        super(value);
    }

    public Object getValue()
    {
        return getEditedValue();
    }
}
