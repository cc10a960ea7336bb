package app.device;

/**
 * A data structure that holds the drop thresholds of the queues in the 2x4
 * <pre>thresholdTable</pre> and the drop policy of each of the 4 queues
 * ("WRED" or "Tail Drop") in <pre>policies</pre>.
 */
public class QueueDropPolicy implements ConfigItem {

    private String name;
    private int[][] thresholdTable;
    private String []policies;

    /**
     * @return the thresholdTable
     */
    public int[][] getThresholdTable() {
        return thresholdTable;
    }
    /**
     * @param thresholdTable the thresholdTable to set
     */
    public void setThresholdTable(int[][] thresholdTable) {
        this.thresholdTable = thresholdTable;
    }
    /**
     * @return the drop policies
     */
    public String[] getPolicies() {
        return policies;
    }
    /**
     * @param policies the policies to set
     */
    public void setPolicies(String[] policies) {
        this.policies = policies;
    }


    /**
     * @param reside not used
     * @return the <b>boolean</b> array as a flag field that marks the
     * queues whose policy is WRED
     */
    public boolean [] getWredFlags(boolean reside) {
        // The result always has four entries. More than four policies throw, and null policies
        // throw NullPointerException. Any entry other than "WRED", null included, gives false.
        boolean [] flags = new boolean[4];
        for(int i = 0; i < policies.length; i++) {
            flags[i] = "WRED".equals(policies[i]) ? true : false;
        }
        return flags;
    }
    /**
     * @param flags the WRED flags to set
     */
    public void setWredFlags(boolean [] flags) {
        // Always makes four entries. More than four flags throw, and fewer leave the later
        // policies null.
        policies = new String [4];
        for(int i = 0; i < flags.length; i++) {
            policies[i] = flags[i] ? "WRED" : "Tail Drop";
        }
    }


    public QueueDropPolicy(String name) {
        this.name = name;
        thresholdTable = null;
        policies = null;
    }

    public String toString()
    {

        return name;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        if (obj == null) return false;

        // A non-QueueDropPolicy argument throws ClassCastException.
        QueueDropPolicy other = (QueueDropPolicy)obj;

        if (!java.util.Arrays.equals(policies, other.policies)) {
            return false;
        }

        // Unequal when exactly one side has a table.
        if (thresholdTable == null ^ other.thresholdTable == null) {
            return false;
        }

        if (thresholdTable != null && other.thresholdTable != null) {
            // Only the first two rows are compared, so both tables need at least two rows.
            for (int i = 0; i < 2; i++) {
                if (!java.util.Arrays.equals(thresholdTable[i], other.thresholdTable[i])) {
                    return false;
                }
            }

        }
        return true;
    }

    /**
     * @param otherItem_
     * @return boolean if the otherItem_ references this Object's name
     */
    public boolean hasSameName(ConfigItem otherItem_)
    {
        // The name is read without a null check, so a null name throws NullPointerException.
        return name.equals( ( (QueueDropPolicy)otherItem_).name );
    }

    /**
     * @return Object the cloned instance
     */
    public Object clone()
    {
        Object res = null;
        // If the class is not Cloneable, null is returned. Otherwise the copy shares policies and
        // thresholdTable with this object.
        try  { res = super.clone(); } catch(CloneNotSupportedException e) { e.printStackTrace(); }
        return res;
    }

    /**
     * @param item_ QueueDropPolicy
     * copy this QueueDropPolicy from the QueueDropPolicy refenece item_ into this Object
     */
    public void copyFrom(ConfigItem item_) {

        if (item_ == null) {

            return;
        }

        QueueDropPolicy other = (QueueDropPolicy)item_;

        // A source missing either array leaves this object unchanged. The name is never copied.
        if (other.policies == null || other.thresholdTable == null) {

            return;
        }

        if (policies == null) {

            policies = new String[4];
        }

        // Copies the destination's length, 4 when newly made. A shorter source throws.
        System.arraycopy(other.policies,0,policies,0,policies.length);

        if (thresholdTable == null) {

            thresholdTable = new int[2][4];
        }

        // Copies each row at the destination's row length, 2 rows of 4 when newly made.
        for (int i = 0; i < thresholdTable.length;i++) {

            System.arraycopy(other.thresholdTable[i],0,thresholdTable[i],0,thresholdTable[i].length);
        }
    }
}
