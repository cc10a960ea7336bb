package app.device;

public class NumericField extends RangeField
{
}
