package app.device;

import java.util.List;

/**
 * Every operation here throws UnsupportedOperationException. A subclass overrides only the ones
 * its device supports, so calling one that is not overridden fails at run time rather than
 * silently doing nothing.
 */
public abstract class AbstractDeviceApi extends AbstractLineConfig {
    public void applyQueueSet(QueueSet queueSet) throws CliException {
        throw new UnsupportedOperationException();
    }

    public void setEntries(int n, List list) throws CliException {
        throw new UnsupportedOperationException();
    }

    public ConfigState getConfigState() throws CliException {
        throw new UnsupportedOperationException();
    }

    public boolean applyConfigState(ConfigState configState) throws CliException {
        throw new UnsupportedOperationException();
    }

    public IndexedEntry getIndexedEntry(String string) throws CliException {
        throw new UnsupportedOperationException();
    }

    public int[] getIndexes(String string) throws CliException {
        throw new UnsupportedOperationException();
    }

    /**
     * The primary and secondary setters take a trailing flag; the tertiary setter does not,
     * although all three share the int[] id form.
     */
    public void setPrimaryEntries(int[] ids, List list, boolean flag) throws CliException {
        throw new UnsupportedOperationException();
    }

    public void setSecondaryEntries(int[] ids, List list, boolean flag) throws CliException {
        throw new UnsupportedOperationException();
    }

    public void setTertiaryEntries(int[] ids, List list) throws CliException {
        throw new UnsupportedOperationException();
    }

    public void setRangeEntries(int first, int second, int third, boolean flag, List list) throws CliException {
        throw new UnsupportedOperationException();
    }

    public boolean hasEntry(String string) throws CliException {
        throw new UnsupportedOperationException();
    }

    public void setFlagName(boolean flag, String string) throws CliException {
        throw new UnsupportedOperationException();
    }

    public void setFlagEntries(boolean flag, List list) throws CliException {
        throw new UnsupportedOperationException();
    }

    public void addIndexedEntry(IndexedEntry indexedEntry) throws CliException {
        throw new UnsupportedOperationException();
    }

    /**
     * Unlike the setters above, this declares no CliException, so an override cannot throw that
     * checked exception and must fail unchecked.
     */
    public void setIndexPairs(int[] ids, int[] otherIds, List list) {
        throw new UnsupportedOperationException();
    }

    public void setSecondaryIds(int[] ids) throws CliException {
        throw new UnsupportedOperationException();
    }

    public void setPrimaryIds(int[] ids) throws CliException {
        throw new UnsupportedOperationException();
    }

    public void setTertiaryIds(int[] ids) throws CliException {
        throw new UnsupportedOperationException();
    }

    public void setSourceIds(int[] ids) throws CliException {
        throw new UnsupportedOperationException();
    }

    public void setTargetIds(int[] ids) throws CliException {
        throw new UnsupportedOperationException();
    }

    public void setLimitIds(int[] ids) throws CliException {
        throw new UnsupportedOperationException();
    }

    public void setBindingIds(int[] ids) throws CliException {
        throw new UnsupportedOperationException();
    }

    public void setIndexIds(int[] ids) throws CliException {
        throw new UnsupportedOperationException();
    }

    public int[] getActiveIds() throws CliException {
        throw new UnsupportedOperationException();
    }

    /**
     * From here on no method declares CliException, so overrides of these checks and getters
     * cannot throw it either.
     */
    public boolean isPairPresent(int first, int second) {
        throw new UnsupportedOperationException();
    }

    public boolean supportsIds(int[] ids) {
        throw new UnsupportedOperationException();
    }

    public boolean validateIds(int[] ids) {
        throw new UnsupportedOperationException();
    }

    public boolean validateMatrix(int[][] matrix) {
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

    public int getLimit() {
        throw new UnsupportedOperationException();
    }
}
