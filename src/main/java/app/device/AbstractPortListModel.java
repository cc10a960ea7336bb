/*
 * Line-config base for class-list models. visit stores the device's session in owner right after
 * the superclass visit, and each list operation throws UnsupportedOperationException until a
 * subclass overrides it.
 */
package app.device;

import java.util.List;

public abstract class AbstractPortListModel extends AbstractLineConfig implements CliSource {
    /**
     * Null until visit has run.
     */
    protected CliSession owner;

    public void visit(Device device) {
        super.visit(device);
        this.owner = this.getDevice().getSession();
    }

    public List getClasses() {
        throw new UnsupportedOperationException();
    }

    public void addClass(MatchRule matchRule) throws CliException {
        throw new UnsupportedOperationException();
    }

    public void replaceItem(MatchRule matchRule, MatchRule matchRule2) throws CliException {
        throw new UnsupportedOperationException();
    }

    public void removeItem(String string) throws CliException {
        throw new UnsupportedOperationException();
    }
}
