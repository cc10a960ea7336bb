package app.device;

/**
 * Class bindings added by the switch's constructor; it brings no bindings beyond the ones the
 * device already has.
 */
public class SwitchExtension extends ObjectFactory {
}
