package app.device;

/**
 * Subclasses supply the header, name, type and value arrays; loadPowerInline may fail with
 * CommandFailedException, or ConfigParseException when the answer cannot be read.
 */
public abstract class AbstractReportModel extends DeviceBase2 {
    public abstract String[] getHeaders();

    public abstract String[] getNames();

    public abstract String[] getTypes();

    public abstract String[] getValues();

    public abstract String getLabel(String name);

    public abstract String formatLabel(String name, String value);

    public abstract void loadPowerInline() throws CommandFailedException, ConfigParseException;
}
