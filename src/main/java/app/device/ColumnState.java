package app.device;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.StringTokenizer;

import javax.swing.table.TableColumn;

/**
 * Holds one table column's identifier, model index, logical position and width, restorable from a
 * four-field string separated by '|'.
 */
class ColumnState implements PropertyChangeListener {
    String identifier;
    int position;
    int modelIndex;
    int width;
    /**
     * Starts true; the string constructor clears it on any malformed field, and nothing here sets
     * it back.
     */
    boolean valid = true;

    /**
     * Reconstruct the column state from persisted attributes.
     * Only take defensive measures to handle clear problems with an invalid serialized form.
     *
     * @param serial the serialized ColumnState.
     */
    ColumnState(String serial) {
        int idx;
        int count;

        // StringTokenizer skips empty tokens, so "a||1|2" yields three tokens and is rejected by
        // the count check.
        StringTokenizer t = new StringTokenizer(serial, "|");

        count = t.countTokens();
        // With any other field count every field keeps its default and the state is invalid.
        if (count != 4) {
            valid = false;
            return;
        }

        // Fields come in the order identifier, model index, position, width, e.g. "Name|2|0|75".
        for (idx = 0; idx < 4; idx++) {
            String str = t.nextToken();
            try {
                switch (idx) {
                    case 0:
                        identifier = str;
                        break;

                    case 1:
                        modelIndex = Integer.parseInt(str);
                        // A negative value marks the state invalid, but parsing goes on, so later
                        // fields are still filled.
                        if (modelIndex < 0) {
                            valid = false;
                        }
                        break;

                    case 2:
                        position = Integer.parseInt(str);
                        if (position < 0) {
                            valid = false;
                        }
                        break;

                    case 3:
                        width = Integer.parseInt(str);
                        if (width < 0) {
                            valid = false;
                        }
                        break;

                    default:
                        valid = false;
                        break;
                }
            } catch (NumberFormatException e) {
                // A non-numeric field stops parsing; fields after it keep their defaults.
                valid = false;
                break;
            }
        }
    }

    /**
     * Instantiate a new ColumnState object from a table column and a position.
     * The expectation is that this should be run at initialization time to get an initial
     * baseline for the column state.
     *
     * @param tc  the column to be trapped.
     * @param pos the logical position of the column.
     */
    ColumnState(TableColumn tc, int pos) {
        position = pos;
        modelIndex = tc.getModelIndex();
        // The baseline is the preferred width, while later updates read the current width.
        width = tc.getPreferredWidth();
        identifier = tc.getIdentifier().toString();
        // Registering keeps the stored width in step with resizing for as long as the column holds
        // this listener.
        tc.addPropertyChangeListener(this);
    }

    /**
     * Return the table column identifier for this state record.
     *
     * @return the identifier.
     */
    String getIdentifier() {
        return identifier;
    }

    /**
     * Return the original table model index for the column.
     *
     * @return the original index.
     */
    int getModelIndex() {
        return modelIndex;
    }

    /**
     * Return the logical position for the column.
     *
     * @return the logical position.
     */
    int getPosition() {
        return position;
    }

    /**
     * Return the stored width for the column.
     *
     * @return the width.
     */
    int getWidth2() {
        return width;
    }

    /**
     * Return the validity flag for the column state.
     *
     * @return true if no errors were found.
     */
    boolean isValid() {
        return valid;
    }

    /**
     * This method is invoked when a trapped property value is changed in a TableColumn.
     * It just keeps the current width value stored in the column state object correct.
     *
     * @param ev a PropertyChangeEvent that describes a prior property update.
     */
    public void propertyChange(PropertyChangeEvent ev) {
        String name = ev.getPropertyName();

        // Only width events update the state; other column property changes are ignored.
        if (name.equals("columWidth") || name.equals("width")) {
            TableColumn tc = (TableColumn) ev.getSource();
            width = tc.getWidth();
        }
    }
}
