package app.device;

/**
 * A representation of a queue config consisting of queue limits.
 */
public class QueueLimitConfig extends IndexedEntry {

    /**
     * Stored and returned by reference, so callers share the array.
     */
    private int[] queueLimits = null;

    /**
     * @return the queueLimits
     */
    public int[] getQueueLimits() {
        return queueLimits;
    }
    /**
     * @param queueLimits the queueLimits to set
     */
    public void setQueueLimits(int[] queueLimits) {
        this.queueLimits = queueLimits;
    }

    public QueueLimitConfig(String name) {

	super(name);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        // The limits are compared before the inherited fields. Two null arrays count as equal.
        if (obj == null || !(obj instanceof QueueLimitConfig)) return false;

        QueueLimitConfig other = (QueueLimitConfig)obj;

        if(!java.util.Arrays.equals(queueLimits,other.queueLimits)) {

            return false;
        }

        return super.equals(obj);
    }

    /*
     * returns this QueueLimitConfig cloned instance
     */
    public Object clone() {

        // The clone gets only the inherited state when the source has no limits.
        QueueLimitConfig res = new QueueLimitConfig(super.name);
        res.copyFrom(this);
        return res;
    }

    /**
     * @param item_ QueueLimitConfig
     * copy this QueueLimitConfig from the QueueLimitConfig item_
     */
    public void copyFrom(ConfigItem item_) {

        // The inherited fields are copied first, even when item_ is null.
        super.copyFrom(item_);

        if (item_ == null) return;

        QueueLimitConfig other = (QueueLimitConfig)item_;

        // A source without limits leaves this object's limits unchanged.
        if (other.queueLimits == null) return;

        if (queueLimits == null) queueLimits = new int[4];
        // Copies the destination's length, 4 when newly made. A shorter source throws, and extra
        // entries are ignored.
        System.arraycopy(other.queueLimits,0,queueLimits,0,queueLimits.length);
    }
}
