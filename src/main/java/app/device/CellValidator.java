package app.device;

import java.util.regex.Pattern;

/**
 * Accepts the texts that match a pattern, where '*' stands for any run of characters and '?' for
 * one character; case is ignored. A null text never matches.
 */
public class CellValidator
{
    private final Pattern pattern;

    public CellValidator(String pattern)
    {
        StringBuffer re = new StringBuffer();
        String p = pattern.trim();
        for (int i = 0; i < p.length(); i++) {
            char c = p.charAt(i);
            if (c == '*') {
                re.append(".*");
            } else if (c == '?') {
                re.append('.');
            } else {
                re.append(Pattern.quote(String.valueOf(c)));
            }
        }
        this.pattern = Pattern.compile(re.toString(), Pattern.CASE_INSENSITIVE);
    }

    public boolean matches(String text)
    {
        return text != null && pattern.matcher(text).matches();
    }

    public boolean accepts(String text)
    {
        return matches(text);
    }

    public boolean isValid(String text)
    {
        return matches(text);
    }
}
