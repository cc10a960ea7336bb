package app.device;

/**
 * An access list as the ACL tree lists it (AclManager.getLists()): its entries are fetched from
 * the device on first display.
 */
public class DeviceRef extends AccessList {
}
