package app.device;

/**
 * A configuration record that a list or dialog edits on a copy of.
 */
public interface ConfigItem extends Cloneable {
    Object clone();
}
