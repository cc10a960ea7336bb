package app.device;

public class SummaryItem extends BaseComponent2
{
}
