/*
 * Gives every device API operation a default body that throws UnsupportedOperationException. A
 * subclass overrides only the queue, threshold, map, ingress and table operations its device
 * supports, and a call to any other operation fails at run time. The methods share no state and
 * need no call order. Because each default body throws before it reads its arguments, passing null
 * or a malformed array to an operation that is not overridden fails the same way as a valid call.
 */
package app.device;

import java.util.List;

public abstract class AbstractDeviceApi extends AbstractLineConfig {
    /**
     * The first group of operations declares the checked CliException, so overrides of them may
     * throw it.
     */
    public void applyQueueSet(QueueSet queueSet) throws CliException {
        throw new UnsupportedOperationException();
    }

    /**
     * Takes a single id plus a raw List of targets; the element type of the list is not checked
     * here.
     */
    public void applyQsetId(int qsetId, List interfaces) throws CliException {
        throw new UnsupportedOperationException();
    }

    public ConfigState getConfigState() throws CliException {
        throw new UnsupportedOperationException();
    }

    public boolean applyConfigState(ConfigState configState) throws CliException {
        throw new UnsupportedOperationException();
    }

    /**
     * Keyed by a single String; getIndexes and hasEntry take a String the same way.
     */
    public IndexedEntry getIndexedEntry(String string) throws CliException {
        throw new UnsupportedOperationException();
    }

    public int[] getIndexes(String string) throws CliException {
        throw new UnsupportedOperationException();
    }

    /**
     * The buffer reserve and queue limit setters take a trailing flag; the minimum reserve setter
     * does not, although all three share the int[] id form.
     */
    public void setBufferReserves(int[] reserves, List interfaces, boolean remove) throws CliException {
        throw new UnsupportedOperationException();
    }

    public void setQueueLimits(int[] limits, List interfaces, boolean remove) throws CliException {
        throw new UnsupportedOperationException();
    }

    public void setMinimumReserves(int[] queueIds, List interfaces) throws CliException {
        throw new UnsupportedOperationException();
    }

    /**
     * Takes one queue, two threshold values, an enable flag and the target list in a single call.
     */
    public void setQueueThresholds(int queue, int threshold1, int threshold2, boolean enable, List interfaces) throws CliException {
        throw new UnsupportedOperationException();
    }

    public boolean hasEntry(String string) throws CliException {
        throw new UnsupportedOperationException();
    }

    public void setFlagName(boolean flag, String string) throws CliException {
        throw new UnsupportedOperationException();
    }

    public void setCosMapping(boolean enable, List interfaces) throws CliException {
        throw new UnsupportedOperationException();
    }

    public void addIndexedEntry(IndexedEntry indexedEntry) throws CliException {
        throw new UnsupportedOperationException();
    }

    /**
     * Unlike the operations around it, setQueueShaping declares no CliException, so an override of
     * it cannot throw that checked exception.
     */
    public void setQueueShaping(int[] shares, int[] shaping, List interfaces) {
        throw new UnsupportedOperationException();
    }

    /**
     * Each map setter from here to setDscpDropMap takes one int array; its length and values are
     * left for the override to check.
     */
    public void setCosToQueue(int[] cosToQueue) throws CliException {
        throw new UnsupportedOperationException();
    }

    public void setQueueMap(int[] queueMap) throws CliException {
        throw new UnsupportedOperationException();
    }

    public void setThresholdMap(int[] dscpToThreshold) throws CliException {
        throw new UnsupportedOperationException();
    }

    public void setDscpThresholds(int[] dscpToThreshold) throws CliException {
        throw new UnsupportedOperationException();
    }

    public void setCosThresholds(int[] cosToThreshold) throws CliException {
        throw new UnsupportedOperationException();
    }

    public void setThresholdsByCos(int[] cosToThreshold) throws CliException {
        throw new UnsupportedOperationException();
    }

    public void setDscpQueueMap(int[] dscpToQueue) throws CliException {
        throw new UnsupportedOperationException();
    }

    public void setDscpDropMap(int[] dscpToThreshold) throws CliException {
        throw new UnsupportedOperationException();
    }

    /**
     * getActiveIds is the last method that declares CliException.
     */
    public int[] getActiveIds() throws CliException {
        throw new UnsupportedOperationException();
    }

    /**
     * From here on no method declares CliException, so overrides of these setters and getters
     * cannot throw it either.
     */
    public boolean setIngressPriority(int queue, int bandwidth) {
        throw new UnsupportedOperationException();
    }

    public boolean setIngressBandwidth(int[] weights) {
        throw new UnsupportedOperationException();
    }

    public boolean setIngressLimit(int[] limits) {
        throw new UnsupportedOperationException();
    }

    /**
     * Takes a two-level array; the default body never reads it.
     */
    public boolean setIngressThresholds(int[][] thresholds) {
        throw new UnsupportedOperationException();
    }

    public LabelTable getNameTable() {
        throw new UnsupportedOperationException();
    }

    public LabelTable getStatusTable() {
        throw new UnsupportedOperationException();
    }

    public LabelTable getParamTable() {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws like the rest until overridden, so no default queue count exists.
     */
    public int getQueueCount() {
        throw new UnsupportedOperationException();
    }
}
