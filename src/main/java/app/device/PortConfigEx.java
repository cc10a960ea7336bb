package app.device;

import java.util.List;

/**
 * The port part of a device's configuration session: interface mode, per-direction flow control
 * and SPAN sessions. Setters answer the switch's reply, empty on success.
 */
public interface PortConfigEx {
    public void enterPortMode();

    public void exitPortMode();

    public String setFlowReceive(String deviceId, String interfaceName, String value);

    public String setFlowSend(String deviceId, String interfaceName, String value);

    public String[] getPortNames(String deviceId);

    public List getSpanSessions(String deviceId);

    public String removeSpanSession(String deviceId, int session);

    public String setSourceDirection(String deviceId, int session, String port, boolean egress, boolean ingress);

    public String setDestination(String deviceId, int session, String port, String encapsulation);
}
