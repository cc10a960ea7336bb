package app.device;

public class PasswordInput extends EditableCell
{
}
