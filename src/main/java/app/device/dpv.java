package app.device;

/** The inline-power columns a port table reads; AbstractReportModel is the device service behind it. */
public interface dpv {
    public String[] getHeaders();

    public String[] getNames();

    public String[] getTypes();

    public String[] getValues();
}
