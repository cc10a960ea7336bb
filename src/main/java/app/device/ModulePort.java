package app.device;

/**
 * The multimode fibre port of a stack module; it draws as a fibre indicator.
 */
public class ModulePort extends AltPort {
    public ModulePort(Device device, int slot, int number) {
        super(device, slot, number);
    }
}
