package app.device;

public class FieldGroup extends BaseComponent2
{
}
