package app.device;

public class ChoiceEditor extends EditableCell
{
}
