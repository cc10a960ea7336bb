/*
 * Names the Ethernet statistics kept in a CounterSet and derives totals from them. initCounters
 * registers each counter name with a number and a flag, then adds alias entries that copy values
 * already present, and the getters parse counter values stored as decimal strings and add them up.
 */
package app.device;

/**
 * Statistic counters for Ethernet 
 *
 */
public class EthernetCounters extends CounterSet {
    public EthernetCounters(String mibspace) {
        super(mibspace);
    }

    /**
     * Names registered with true are later read from txCounters and names registered with false
     * from rxCounters; several names, such as Bytes and Frames, are registered once with each
     * flag.
     */
    protected void initCounters() {
        addCounter(1, "Bytes", true);
        addCounter(2, "Bytes", false);
        addCounter(1, "Frames", true);
        addCounter(2, "Frames", false);
        addCounter(1, "Multicast frames", true);
        addCounter(1, "FCS errors", false);
        addCounter(1, "Broadcast frames", true);
        addCounter(2, "Multicast frames", false);
        addCounter(2, "Broadcast frames", false);
        addCounter(1, "Alignment errors", false);
        addCounter(1, "Single collision frames", true);
        addCounter(1, "2-15 collisions", true);
        addCounter(1, "Late collisions", true);
        addCounter(1, "Excessive collisions", true);
        addCounter(1, "Valid frames, too small", false);
        addCounter(1, "Valid frames, too large", false);
        addCounter(1, "Aborted Tx frames", true);
        addCounter(1, "Too old frames", true);
        addCounter(1, "Discarded frames", false);

        // These aliases run after the addCounter calls and copy the value each source name holds
        // at that moment, so a later put on the source name does not reach the alias; Collision
        // fragments is set to the fixed string 0.
        rxCounters.put("Oversize frames", rxCounters.get("Valid frames, too large"));
        rxCounters.put("Undersize frames", rxCounters.get("Valid frames, too small"));

        rxCounters.put("Collision fragments", "0");
        txCounters.put("Unicast frames", txCounters.get("Frames"));
        rxCounters.put("Unicast frames", rxCounters.get("Frames"));
    }

    /**
     * Adds the transmit-side single and multiple collision counts, so values 3 and 5 give 8; a
     * value that is not a decimal number makes Long.parseLong throw NumberFormatException.
     */
    public long getCollisionFrames() {
        long value = 0;
        value += Long.parseLong((String)txCounters.get("Single collision frames"));
        value += Long.parseLong((String)txCounters.get("2-15 collisions"));
        return value;
    }

    /**
     * Sums four transmit-side failure counts: aborted, excessive-collision, late-collision and
     * too-old frames.
     */
    public long getErrorFrames() {
        long value = 0;
        value += Long.parseLong((String)txCounters.get("Aborted Tx frames"));
        value += Long.parseLong((String)txCounters.get("Excessive collisions"));
        value += Long.parseLong((String)txCounters.get("Late collisions"));
        value += Long.parseLong((String)txCounters.get("Too old frames"));
        return value;
    }

    /**
     * Parses the one receive-side Discarded frames value as a long.
     */
    public long getDiscardedFrames() {
        long value = 0;
        value += Long.parseLong((String)rxCounters.get("Discarded frames"));
        return value;
    }
}
