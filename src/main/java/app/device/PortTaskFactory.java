package app.device;

/** Picks the port settings model of a device, as PortLookup does. */
public class PortTaskFactory extends PortLookup {
}
