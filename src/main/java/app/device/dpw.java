package app.device;

import java.util.List;

/** The QoS classes (class maps, MatchRule objects) of a device. */
public interface dpw
{
    List getClasses() throws CliException;

    void addClass(MatchRule rule) throws CliException;
}
