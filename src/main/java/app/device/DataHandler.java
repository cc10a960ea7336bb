package app.device;

/**
 * The owner of the QoS queue tabs: a tab that changed queue settings tells it which of its pending
 * steps must be sent to the device again.
 */
public interface DataHandler
{
    /** The per-device queue values changed from this index on. */
    public void setIndex(int index);

    /** The QoS maps changed; the owner writes them from this stage on. */
    public void setStage(int stage);
}
