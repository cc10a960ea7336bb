package app.device;

/** The LRE speed, duplex and flow-control names; AbstractFeatureNames is the device service behind it. */
public interface ddv {
    public String[] getKeys();

    public String[] getLabels();

    public String[] getTooltips();
}
