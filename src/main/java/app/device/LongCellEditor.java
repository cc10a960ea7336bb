package app.device;

import javax.swing.JTextField;

/**
 * LongCellEditor provides a cell editor that uses a JTextField and
 * returns a Long value rather than a String.
 */
class LongCellEditor
        extends FieldCellEditor
{

    private final NumberField owner;

    LongCellEditor(NumberField ownerCell, JTextField field)
    {
        super(ownerCell, field);
        owner = ownerCell;
    }

    /**
     * Return the current edited value.
     *
     * @return The edited value as a Long, or null if the text is empty or not a number.
     */
    public Object getCellEditorValue()
    {

        // Convert the text value from the editor to a long
        String text = (( TextEditorHolder ) owner).textField.getText();
        // Null, empty text and text that does not parse as a long all give null, so callers must
        // accept a null value.
        Long value = null;
        if ( text != null )
        {
            if (!text.equals("")) {
                try{
                    // Text outside the long range, such as "99999999999999999999", also throws
                    // NumberFormatException and ends as null.
                    value = new Long(text);
                }
                catch (NumberFormatException e){
                    value = null;
                }
            }
        }
        return value;
    }

}
