package app.device;

/**
 * Cache shared by all switch panels; SwitchPanel.clearCache drops it.
 */
class SharedCache
{
}
