package app.device;

public class RangeField extends EditableCell
{
}
