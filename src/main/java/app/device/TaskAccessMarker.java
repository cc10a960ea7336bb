package app.device;

/**
 * Marker type used to reach the private constructors of StatusUpgradeTask and RateSelectionTask.
 */
class TaskAccessMarker {
}
