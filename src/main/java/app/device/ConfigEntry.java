package app.device;

/**
 * Pairs a target with an enabled flag.
 */
class ConfigEntry {
    /**
     * Can change after construction, while the target stays fixed.
     */
    boolean enabled;
    private final ConfigTarget target;
    ConfigEntry(ConfigTarget target, boolean enabled) {
        this.target = target;
        this.enabled = enabled;
    }
}
