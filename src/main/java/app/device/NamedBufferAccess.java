package app.device;

/**
 * Marker type of NamedBuffer's package constructor.
 */
final class NamedBufferAccess {
    private NamedBufferAccess() {
    }
}
