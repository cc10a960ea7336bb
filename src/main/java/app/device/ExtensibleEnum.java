package app.device;

/**
 * Base of the enumerations whose constants are objects: each constant has a label, and subclasses may
 * add further constants.
 */
public abstract class ExtensibleEnum {
    private final String label;

    protected ExtensibleEnum(String label) {
        this.label = label;
    }

    public String toString() {
        return label;
    }
}
