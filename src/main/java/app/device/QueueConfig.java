package app.device;

/**
 * A representation of a queue config consisting of queue limits,
 * a dscp map and a queue drop policy.
 */
public class QueueConfig extends IndexedEntry {

    /**
     * The getters return these objects themselves and the setters store the reference, so callers
     * share them.
     */
    private int[] queueLimits = null;
    private int[] dscpMap = null;
    private QueueDropPolicy dropPolicy = null;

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
    /**
     * @return the dscpMap
     */
    public int[] getDscpMap() {
        return dscpMap;
    }
    /**
     * @param dscpMap the dscpMap to set
     */
    public void setDscpMap(int[] dscpMap) {
        this.dscpMap = dscpMap;
    }
    /**
     * @return the dropPolicy
     */
    public QueueDropPolicy getDropPolicy() {
        return dropPolicy;
    }
    /**
     * @param dropPolicy the dropPolicy to set
     */
    public void setDropPolicy(QueueDropPolicy dropPolicy) {
        this.dropPolicy = dropPolicy;
    }



    public QueueConfig(String name) {
        super(name);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        if(obj == null || !(obj instanceof QueueConfig)) return false;
        
        QueueConfig other = (QueueConfig)obj;
        
        if(!java.util.Arrays.equals(queueLimits,other.queueLimits)) {

            return false;
        }
        if(!java.util.Arrays.equals(dscpMap,other.dscpMap)) {

            return false;
        }
        // A null dropPolicy here matches only a null dropPolicy on the other side.
        if(dropPolicy == null ? other.dropPolicy != null : !dropPolicy.equals(other.dropPolicy)) {

            return false;
        }
        
        // The arrays and the policy are checked before the inherited fields.
        return super.equals(obj);
    }

    /*
     * returns this QueueConfig cloned instance
     */
    public Object clone() {
        
        // The clone gets only the inherited state when the source lacks limits, map or policy,
        // because copyFrom then stops early.
        QueueConfig res = new QueueConfig(super.name);
        res.copyFrom(this);
        return res;
    }

    /**
     * @param item_ QueueConfig
     * copy this QueueConfig from the QueueConfig item_
     */
    public void copyFrom(ConfigItem item_) {
        
        // The inherited fields are copied first, even when item_ is null.
        super.copyFrom(item_);
        
        if(item_ == null) return;
        
        QueueConfig other = (QueueConfig)item_;

        // The arrays and policy are copied only when all three are present in the source.
        // Otherwise this keeps its own.
        if(other.queueLimits == null || other.dscpMap == null || other.dropPolicy == null) return;
        
        if(queueLimits == null) queueLimits = new int[4];
        // Copies the destination's length, 4 when newly made. A shorter source throws, and extra
        // source entries are ignored.
        System.arraycopy(other.queueLimits,0,queueLimits,0,queueLimits.length);
        
        if(dscpMap == null) dscpMap = new int[64];
        // The same rule applies here with 64 entries.
        System.arraycopy(other.dscpMap,0,dscpMap,0,dscpMap.length);
        
        // A new policy takes this config's name; copyFrom does not change it.
        if(dropPolicy == null) dropPolicy = new QueueDropPolicy(super.name);
        dropPolicy.copyFrom(other.dropPolicy);
    }
}
