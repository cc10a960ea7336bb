package app.device;

/**
 * VLAN menu items of a switch, added to its item set; no item class of its own is known.
 */
public class VlanMenuSet extends dua {
}
