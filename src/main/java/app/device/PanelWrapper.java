package app.device;

public class PanelWrapper extends BaseComponent2
{
}
