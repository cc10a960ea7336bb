package app.device;

public class CheckItem extends EditableCell
{
}
