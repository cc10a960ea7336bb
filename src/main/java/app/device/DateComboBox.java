/*
 * A combo field labelled "Date: " that offers the integers 1 through 31, filled once by a static
 * block.
 */
package app.device;

public class DateComboBox extends ComboField {
    private static final Integer[] dateItems = new Integer[31];

    public DateComboBox() {
       super("Date: ", DateComboBox.dateItems);
    }

    static {
        for (int i = 1 ; i <= 31 ; i++ ) {
            dateItems[i-1] = new Integer(i);
        }
    }
}
