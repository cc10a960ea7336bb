package app.device;

public class TabbedBase extends BaseComponent2 implements java.awt.event.FocusListener
{
}
