package app.device;

public class ThresholdField extends RangeField
{
}
