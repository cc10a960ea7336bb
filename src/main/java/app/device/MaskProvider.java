package app.device;

import java.util.List;

/**
 * Implementors of this interface provide a simple mechanism for retrieving the contents of
 * a set of masks.
 */
public interface MaskProvider extends ExtendedAceEditor {
    /**
     * Return a list of the masks.
     * The return result is null if there is a problem somewhere.
     *
     * @return the contents of the relevant masks.
     */
    public abstract List getMasks();
}
