package app.device;

public class ComboField extends EditableCell
{
}
