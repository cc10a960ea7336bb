package app.device;
public class dua implements DeviceAware, MenuItemSet, SortedItemCollection, DeviceBundle, SharedModules {
}
