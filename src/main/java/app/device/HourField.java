package app.device;

public class HourField extends RangeField
{
}
