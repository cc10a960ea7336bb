/*
 * A table row that shows six fields of an EntryData (name, status, note, kind, address, owner) as
 * read-only label cells and keeps the owning EntryOwner.
 */
package app.device;

class EntryRow extends TableRowBase {
    private final EntryOwner owner;

    private EntryRow(EntryOwner owner, EntryData entry) {
        super(new WDTaskTableCell[] { new LabelCell(entry.getName()), new LabelCell(entry.getStatus()),
                new LabelCell(entry.getNote()), new LabelCell(entry.getKind()), new LabelCell(entry.getAddress()),
                new LabelCell(entry.getOwner()), });
        this.owner = owner;
    }

    public void onCellAdded(BaseComponent2 cell) {
    }

    /**
     * The context argument is accepted but not used. The row is built exactly as by the private
     * constructor.
     */
    EntryRow(EntryOwner owner, EntryData entry, EntryContext context) {
        this(owner, entry);
    }
}
