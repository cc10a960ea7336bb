package app.device;

public class ListSelector extends EditableCell
{
}
