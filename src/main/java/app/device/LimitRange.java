package app.device;

/** A lower and an upper limit. */
public class LimitRange
{
    private final long min;
    private final long max;

    public LimitRange(long min, long max)
    {
        this.min = min;
        this.max = max;
    }
}
