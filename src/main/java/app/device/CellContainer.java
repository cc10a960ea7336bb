package app.device;

/** What holds a cell: its cells by column and the editable cell that reports their edits. */
public interface CellContainer
{
    WDTaskTableCell getCell(int column);

    EditableCell getEditable();

    EditableCell getEditableCell();
}
