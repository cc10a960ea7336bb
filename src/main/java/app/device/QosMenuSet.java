package app.device;

/**
 * QoS menu items of a switch, added to its item set.
 */
public class QosMenuSet extends dua {
    public QosMenuSet() {
        addItem("app.device.drx");
    }
}
