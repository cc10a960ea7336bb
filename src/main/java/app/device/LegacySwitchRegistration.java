/*
 * Registers one binding, from x.asn to x.arw, with the factory when constructed.
 */
package app.device;

public class LegacySwitchRegistration extends ObjectFactory
{
    public LegacySwitchRegistration()
    {
        bind("x.asn", "x.arw");
    }
}
