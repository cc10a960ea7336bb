/*
 * Text cell for a MAC address. It admits hex digits and dots, requires a value, and checks the
 * text with MacAddressFormat.
 */
package app.device;

public class MacAddressCell extends StringTextCell {
  public MacAddressCell(String name) {
    this(name, null);
  }

  public MacAddressCell(String name, String value) {
    super(name, 15, value);
    setAllowedChars("0123456789.abcdefABCDEF");
    // This must follow the super call, since the StringTextCell constructor sets emptyValueOk to
    // true.
    emptyValueOk = false;
  }

  /** The text is the beginning of an address still being typed, e.g. "0010.7b". */
  public boolean isPartial() {
    String text = getText2();
    // Up to two groups of four hex digits, each followed by a dot, then up to four more hex
    // digits; "00107" fails because a fifth digit needs a dot before it.
    return text != null && !text.equals("") && !MacAddressFormat.isValidMac(text)
      && text.matches("([0-9a-fA-F]{4}\\.){0,2}[0-9a-fA-F]{0,4}");
  }

  public boolean validate() {
    String text = getText2();
    boolean error = false;
    String errorMessage = "";

    if (text.equals("")) {
      if (!emptyValueOk) {
        error = true;
        errorMessage = "Value must be specified";
      }
    } else {
      // Any non-empty text must be accepted by MacAddressFormat; empty text is handled by
      // emptyValueOk.
      if (!MacAddressFormat.isValidMac(text)) {
        error = true;
        errorMessage = "Incorrect MAC address format.";
      }
    }

    setError(error, errorMessage);
    return !error;
  }
}
