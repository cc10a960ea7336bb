package app.device;

public class Label extends BaseComponent2
{
}
