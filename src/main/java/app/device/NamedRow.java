package app.device;

/**
 * A row of a list known by its name; a dialog edits a copy of it (ConfigItem.clone).
 */
public class NamedRow implements Cloneable {
    protected String name;

    public NamedRow(String name) {
        this.name = name;
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    public String toString() {
        return name;
    }
}
