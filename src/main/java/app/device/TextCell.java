package app.device;

/** A read-only text cell of a port row. */
public class TextCell extends LabelCell
{
    public TextCell(String text)
    {
        super(text);
    }
}
