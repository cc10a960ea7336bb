/*
 * Table row of three cells: a label holding a name at cell 0, and check items at cells 1 and 2.
 * The static methods give package code access to the private getters. enabledOf and advancedOf
 * report whether cell 1 or 2 has changed, while enabledValueOf and advancedValueOf return the
 * cells' values.
 */
package app.device;

class NamedFlagPair extends TableRowBase {

    /**
     * Both flags are unboxed, so passing null for either throws NullPointerException.
     */
    private NamedFlagPair(String s, Boolean boolean1, Boolean boolean2) {
        setName(s);
        setEnabled(boolean1);
        setAdvanced(boolean2);
    }

    private void setName(String s) {
        setCell(0, new LabelCell(s));
    }

    private void setEnabled(Boolean boolean1) {
        CheckItem checkitem = new CheckItem();
        checkitem.setChecked(boolean1.booleanValue());
        setCell(1, checkitem);
    }

    private void setAdvanced(Boolean boolean1) {
        CheckItem checkitem = new CheckItem();
        checkitem.setChecked(boolean1.booleanValue());
        setCell(2, checkitem);
    }

    private String getName() {
        return (String)getCell(0).getValue();
    }

    private Boolean getEnabled() {
        return (Boolean)getCell(1).getValue();
    }

    private Boolean getAdvanced() {
        return (Boolean)getCell(2).getValue();
    }

    /**
     * Reports the change state of cell 1, not its checked value.
     */
    private boolean isEnabled() {
        return getCell(1).isChanged();
    }

    private boolean isAdvanced() {
        return getCell(2).isChanged();
    }

    static String nameOf(NamedFlagPair row) {
        return row.getName();
    }

    static boolean enabledOf(NamedFlagPair row) {
        return row.isEnabled();
    }

    static Boolean enabledValueOf(NamedFlagPair row) {
        return row.getEnabled();
    }

    static boolean advancedOf(NamedFlagPair row) {
        return row.isAdvanced();
    }

    static Boolean advancedValueOf(NamedFlagPair row) {
        return row.getAdvanced();
    }

    /**
     * The ParentHandle is ignored; the call just delegates to the private constructor.
     */
    NamedFlagPair(String s, Boolean boolean1, Boolean boolean2, ParentHandle parenthandle) {
        this(s, boolean1, boolean2);
    }
}
