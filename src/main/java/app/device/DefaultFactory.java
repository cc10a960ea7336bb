package app.device;

/**
 * The device's default class bindings, added as a feature of the switch families; it brings no
 * bindings beyond the ones the device already has.
 */
public class DefaultFactory extends ObjectFactory {
}
