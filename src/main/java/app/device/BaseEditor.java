package app.device;

/** Marker of the editor services that ExtendedAceEditor joins with DeviceVisitor. */
public interface BaseEditor {
}
