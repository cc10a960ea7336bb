package app.device;

/** A read-only state cell of a port row. */
public class TextCell extends StatusCell
{
    public TextCell(String text)
    {
        super(text);
    }
}
