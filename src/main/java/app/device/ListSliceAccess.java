package app.device;

/**
 * Marker type of ListSlice's package constructors.
 */
final class ListSliceAccess {
    private ListSliceAccess() {
    }
}
