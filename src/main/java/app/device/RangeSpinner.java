/*
 * Checks and converts a space-separated list of whole numbers, each within [min, max], on top of
 * the single-value field it extends; getValues and setValues read and write the list as a long
 * array.
 */
package app.device;

/** A field of whole numbers in [min, max], several separated by spaces (e.g. "10 18 26"). */
public class RangeSpinner extends RangeField
{
    /**
     * Kept here as well because the parent's bounds are private and checkInput needs them.
     */
    private final long min;
    private final long max;

    public RangeSpinner(String label, int width, long min, long max)
    {
        super(label, width, min, max);
        this.min = min;
        this.max = max;
    }

    protected String checkInput()
    {
        String[] parts = getText().length() == 0 ? new String[0] : getText().split("\\s+");
        // An empty field falls back to the parent's rule, which honours allowEmpty and required.
        if (parts.length == 0)
            return super.checkInput();
        for (int i = 0; i < parts.length; i++) {
            try {
                // With range 0 to 63, "10 18 26" passes, while "10 x", "10 99" or a number too
                // long for a long gives the error.
                long v = Long.parseLong(parts[i]);
                if (v < min || v > max)
                    return "Enter numbers between " + min + " and " + max + ".";
            } catch (NumberFormatException e) {
                return "Enter numbers between " + min + " and " + max + ".";
            }
        }
        return null;
    }

    /** The values typed; the parts that are not numbers are left out. */
    public long[] getValues()
    {
        String[] parts = getText().length() == 0 ? new String[0] : getText().split("\\s+");
        long[] values = new long[parts.length];
        int n = 0;
        for (int i = 0; i < parts.length; i++) {
            try {
                values[n] = Long.parseLong(parts[i]);
                n++;
            } catch (NumberFormatException e) {
                // skipped
            }
        }
        // Trims the array to the parts that parsed: "10 x 26" gives [10, 26].
        long[] out = new long[n];
        System.arraycopy(values, 0, out, 0, n);
        return out;
    }

    /** Shows the values; null empties the field. */
    public void setValues(long[] values)
    {
        StringBuffer b = new StringBuffer();
        for (int i = 0; values != null && i < values.length; i++)
            b.append(i > 0 ? " " : "").append(values[i]);
        // Goes through setValueText, so the shown values become the unedited original and
        // isChanged starts false.
        setValueText(b.toString());
    }
}
