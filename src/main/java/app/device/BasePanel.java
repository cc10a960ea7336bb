package app.device;

public class BasePanel extends BasePage
{
}
