package app.device;

public class ModifyButton extends EditableCell
{
}
