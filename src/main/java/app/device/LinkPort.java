package app.device;

/**
 * A port drawn at an end of a link; it shows the link's port information.
 */
public interface LinkPort
{
    void setPortInfo(PortInfo info);
}
