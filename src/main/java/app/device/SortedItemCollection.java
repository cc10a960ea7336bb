package app.device;

public interface SortedItemCollection {
}
