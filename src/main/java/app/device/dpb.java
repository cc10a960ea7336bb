package app.device;

/** The per-port flow-control pairs a port table reads; PowerDataSource is the device service behind it. */
public interface dpb {
    public TrunkModePair[] getRows();

    public TrunkModePair[] getNames();

    public String[] getKeys();
}
