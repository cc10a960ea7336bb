package app.device;

/** The range of queue bandwidth weights a device accepts. */
public class BandwidthRange
{
    private final int min;
    private final int max;

    public BandwidthRange(int min, int max)
    {
        this.min = min;
        this.max = max;
    }

    public int getMin()
    {
        return min;
    }

    public int getMax()
    {
        return max;
    }
}
