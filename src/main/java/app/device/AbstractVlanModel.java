/*
 * Line-config base for policy and action models, with the same visit step as its sibling bases:
 * after super.visit, owner holds the device's session. Every list, add, replace, remove and attach
 * operation, and each label getter, throws UnsupportedOperationException until overridden, so a
 * subclass supplies only the operations it needs.
 */
package app.device;

import java.util.List;

public abstract class AbstractVlanModel extends AbstractLineConfig implements CliSource {
    protected CliSession owner;

    public void visit(Device device) {
        super.visit(device);
        this.owner = this.getDevice().getSession();
    }

    /**
     * getPolicies, getPolicyList and the four label getters declare no CliException, so their overrides
     * cannot throw it.
     */
    public List getPolicies() {
        throw new UnsupportedOperationException();
    }

    /**
     * Add, replace and remove come in two sets, one working on PolicyAction objects and one on
     * NamedEntryList objects; both remove forms take a String.
     */
    public void addAction(PolicyAction policyAction) throws CliException {
        throw new UnsupportedOperationException();
    }

    public void replaceAction(PolicyAction policyAction, PolicyAction policyAction2) throws CliException {
        throw new UnsupportedOperationException();
    }

    public void removeAction(String string) throws CliException {
        throw new UnsupportedOperationException();
    }

    /**
     * Unlike getPolicies and getPolicyList, getActions declares CliException.
     */
    public List getActions() throws CliException {
        throw new UnsupportedOperationException();
    }

    public void addPolicy(NamedEntryList namedEntryList) throws CliException {
        throw new UnsupportedOperationException();
    }

    public void replaceEntry(NamedEntryList namedEntryList, NamedEntryList namedEntryList2) throws CliException {
        throw new UnsupportedOperationException();
    }

    public void removeEntry(String string) throws CliException {
        throw new UnsupportedOperationException();
    }

    public List getPolicyList() {
        throw new UnsupportedOperationException();
    }

    /**
     * Takes five strings and reports success as a boolean; the default body reads none of them.
     */
    public boolean attachPolicy(String string, String string2, String string3, String string4, String string5) throws CliException {
        throw new UnsupportedOperationException();
    }

    public LabelTable getFirstLabel() {
        throw new UnsupportedOperationException();
    }

    public LabelTable getSecondLabel() {
        throw new UnsupportedOperationException();
    }

    public LabelTable getThirdLabel() {
        throw new UnsupportedOperationException();
    }

    public LabelTable getFourthLabel() {
        throw new UnsupportedOperationException();
    }
}
