package app.device;

/** The send (local) and receive (peer) flow-control modes of one port, as a port table shows them. */
public interface FlowState {
    public String getLocalMode();

    public String getPeerMode();
}
