package app.device;

/**
 * Text field checked on its first character only, against either an allowed or an excluded
 * character list.
 */
public class FirstCharValidatedField extends
    StringTextCell
{
    // --- Instance fields ---
    private int mode;
    private String allowedChars;

    // --- Construction ---
    public FirstCharValidatedField(String label, int width)
    {
        this(label, width, null);
    }

    public FirstCharValidatedField(String label, int width,
        String tip)
    {
        // Pass all parameters to the super class.
        super(label, width, tip);
        // Empty text is rejected unless allowEmpty is set again later.
        super.emptyValueOk = false;
    }

    // --- Instance methods ---
    public void setExcludedChars(String chars)
    {
        super.setInvalidChars(chars);

        this.allowedChars = chars;
        // Mode 1 means the list holds excluded characters. Both setters share one list, so the
        // last call wins.
        this.mode = 1;
    }

    public void setAllowedChars(String chars)
    {
        super.setAllowedChars(chars);

        this.allowedChars = chars;
        // Mode 0 means the list holds the only allowed characters.
        this.mode = 0;
    }

    // --- JEField methods ---
    public boolean validate()
    {
        // Get the field's text.
        String s = getText2();

        boolean valid = true;

        // Create an appropriate error message.
        String error = "";

        // Check for empty value.
        if(s.equals(""))
        {
            if(!super.emptyValueOk)
            {
                valid = false;
                error = "Value must be specified";
            }
        }
        else
        {
            // Assume the worst.
            error = "Invalid first character.";

            // For example, with allowed "ABC", "Bx" passes and "xB" fails. With excluded "-", "-5"
            // fails.
            valid = isValidFirstChar(s);
        }

        // Update the field's error message and error state flag.
        setError(!valid, error);

        // Return the valid flag.
        return(valid);
    }

    /**
     * s must be non-empty, which validate ensures before calling. With no list set, every
     * non-empty string passes.
     */
    private boolean isValidFirstChar(String s)
    {
        char[] c = s.toCharArray();

        // Default the valid flag to true.
        boolean valid = true;

        // Check the first character only.
        for(int i = 0; i < 1; ++i)
        {
            // Check for allowed characters list.
            if(this.allowedChars != null)
            {
                // In mode 0 the character must be in the list;
                // in mode 1 it must not be.
                valid = (this.allowedChars.indexOf(c[i]) >= 0) ?
                    (this.mode == 0) : (this.mode == 1);

                // Stop checking characters if the valid flag
                // is false.
                if(!valid)
                    break;
            }
        }

        // Return whether the string is valid or not.
        return(valid);
    }
}
