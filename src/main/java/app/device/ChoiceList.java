package app.device;

public class ChoiceList extends EditableCell
{
}
