package app.device;

/** Default rate limits: a subclass creates the two ranges. */
public abstract class EnforcementBase
{
    public abstract LimitRange createDefaultRangeA();

    public abstract LimitRange createDefaultRangeB();
}
