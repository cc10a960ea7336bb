package app.device;

/**
 * Whether a switch applies QoS ("mls qos"): isReady tells it as "show mls qos" does, and
 * setEnabled(true) turns QoS on, setEnabled(false) off, giving the switch's answer (empty when
 * taken).
 */
public class QosEnableAccessor extends DeviceAccessor implements StatusProvider
{
    public boolean isReady()
    {
        String reply = getDevice().getSession().execute("/exec/show/mls/qos/CR")[0];
        return reply != null && reply.indexOf("QoS is enabled") != -1;
    }

    public String[] setEnabled(boolean enable)
    {
        return getDevice().getSession().execute(enable ? "/configure/mls/qos/CR" : "/configure/no/mls/qos/CR");
    }
}
