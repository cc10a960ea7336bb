/*
 * Line-config base for trust-record models. visit keeps the device's session in owner, and both
 * record operations throw UnsupportedOperationException unless a subclass overrides them.
 */
package app.device;

import java.util.List;

public abstract class AbstractTrunkModel extends AbstractLineConfig implements CliSource {
    protected CliSession owner;

    public void visit(Device device) {
        super.visit(device);
        this.owner = this.getDevice().getSession();
    }

    public List getEntries() {
        throw new UnsupportedOperationException();
    }

    public void replaceRecord(TrustRecord trustRecord, TrustRecord trustRecord2) throws CliException {
        throw new UnsupportedOperationException();
    }
}
