package app.device;

import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * A text cell that also edits a table column (see TextEditorHolder.getEditor). The column's
 * renderer asks it for cell borders: the cell that last had the focus stays outlined, the others
 * get the plain border.
 */
class CellHelper extends StringTextCell
{
    private final Border defaultBorder = new EmptyBorder(1, 2, 1, 2);
    private int focusRow = -1;
    private int focusColumn = -1;

    CellHelper()
    {
        super();
    }

    CellHelper(String name, int columns)
    {
        super(name, columns);
    }

    public Border getDefaultBorder()
    {
        return defaultBorder;
    }

    public Border getCellBorder(int row, int column, boolean selected)
    {
        if (row == focusRow && column == focusColumn) {
            return UIManager.getBorder("Table.focusCellHighlightBorder");
        }
        return defaultBorder;
    }

    public void setFocusCell(int row, int column)
    {
        focusRow = row;
        focusColumn = column;
    }
}
