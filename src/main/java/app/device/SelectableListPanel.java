package app.device;

public class SelectableListPanel extends BasePage
{
}
