package app.device;

/** One port monitored by a SPAN session and the directions of its traffic that are copied. */
public class PortDirection
{
    public String name;
    public boolean ingress;
    public boolean egress;
}
