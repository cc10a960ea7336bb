package app.device;

/**
 * Check box which controls the visibility of a field group. The field
 * group's visibility is stored with {@link #saveValue() saveValue} and
 * applied again with {@link #restoreValue() restoreValue}. When the box is
 * checked the saved visibility is applied, otherwise the group is hidden.
 */
class PriorityCheckbox extends CheckItem implements CellEventListener {

    /**
     * Constructor for a PriorityCheckbox which controls the visibility of
     * a field group
     * 
     * @param item
     *        Field group which is being controlled.
     */
    PriorityCheckbox(TabbedSectionPane tpPanel, FieldGroup item) {
        super(item.getTitle());
        owner = tpPanel;
        field = item;
        onActivated(false);
        addCellListener(this);
        setEditable(true);
    }

    /**
     * Call this while the group shows the visibility that checking the box should bring back.
     */
    void saveValue() {
        savedValue = this.field.getVisibility();
    }

    void restoreValue() {
        this.field.setVisibility(this.savedValue);
    }

    /*
     * @see CellEventListener#onCellAdded(BaseComponent2)
     */
    public void onCellAdded(BaseComponent2 bc) {
        // Unchecking hides the group with 0. Checking applies savedValue, which is also 0 until
        // saveValue runs, so checking before any save keeps the group hidden.
        byte value = this.isChecked() ? this.savedValue : (byte) 0;
        this.field.setVisibility(value); 
        // In tab form a section left out keeps its tab, which can't be chosen.
        int tab = owner.tabs.indexOfComponent(this.field.getComponent());
        if (tab >= 0)
            owner.tabs.setEnabledAt(tab, this.isChecked());
        // The layout is refreshed on every toggle so the page shows the new visibility.
        this.model.getPageModel().refreshLayout();
    }

    /*
     * @see CellEventListener#onCellRemoved(BaseComponent2)
     */
    public void onCellRemoved(BaseComponent2 bc) {
    }

    /*
     * @see CellEventListener#onCellUpdated(BaseComponent2)
     */
    public void onCellUpdated(BaseComponent2 bc) {
    }

    private FieldGroup field;

    private byte savedValue;
    
    private final TabbedSectionPane owner;
}
