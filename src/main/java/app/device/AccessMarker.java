package app.device;

/**
 * Marker type used to reach the private constructor of DeviceStatusSync.
 */
class AccessMarker {
}
