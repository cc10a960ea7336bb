package app.device;

/**
 * One LRE sequence task as the sequence query lists it (CommandQuery.getAllNames): its name and
 * description, whether it is enabled and active, its target, its status word ("Executing",
 * "Converged", "Locked", ...), its setting and its flag.
 */
public class Tasklet {
    private final String name;
    private final String description;
    private final boolean enabled;
    private final String targetName;
    private final String status;
    private final boolean active;
    private final String setting;
    private final String flag;

    public Tasklet(String name, String description, boolean enabled, String targetName,
            String status, boolean active, String setting, String flag) {
        this.name = name;
        this.description = description;
        this.enabled = enabled;
        this.targetName = targetName;
        this.status = status;
        this.active = active;
        this.setting = setting;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getStatus() {
        return status;
    }

    public boolean isActive() {
        return active;
    }

    public String getSetting() {
        return setting;
    }

    public String getFlag() {
        return flag;
    }
}
