package app.device;

public class LongRangeField extends RangeField
{
}
