package app.device;

public class LongTextCell extends EditableCell
{
}
