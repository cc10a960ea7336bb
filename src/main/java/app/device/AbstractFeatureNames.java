/*
 * Declares getters for three string arrays: feature keys, labels and tooltips.
 */
package app.device;

public abstract class AbstractFeatureNames extends DeviceBase2
{
    public abstract String[] getKeys();

    public abstract String[] getLabels();

    public abstract String[] getTooltips();
}
