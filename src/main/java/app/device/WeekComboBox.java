/*
 * A combo field labelled "Week: " that offers the integers 1 through 4, filled once by a static
 * block.
 */
package app.device;

public class WeekComboBox extends ComboField {
    private static final Integer[] weekItems = new Integer[4];
    
    public WeekComboBox() {
       super("Week: ", WeekComboBox.weekItems);
    }

    static {
        for (int i = 1 ; i < 5 ; i++ ) {
            weekItems[i-1] = new Integer(i);
        }
    }
}
