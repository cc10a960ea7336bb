package app.device;

/** A drop-down table cell offering a fixed list of choices. */
public class ChoiceCell extends ComboField
{
    public ChoiceCell(Object[] choices)
    {
        super(choices);
    }
}
