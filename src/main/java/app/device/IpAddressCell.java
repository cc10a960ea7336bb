/*
 * Text cell for an IPv4 address. It admits only digits and dots, requires a value, and checks the
 * text with IpAddressFormat.
 */
package app.device;

public class IpAddressCell extends StringTextCell {
  public IpAddressCell(String name) {
    this(name, null);
  }

  public IpAddressCell(String name, String value) {
    // Fifteen columns fits the longest dotted address, 255.255.255.255.
    super(name, 15, value);
    setAllowedChars("0123456789.");
    // This must follow the super call, since the StringTextCell constructor sets emptyValueOk to
    // true.
    emptyValueOk = false;
  }

  public void setAddress(String address) {
    setValue(address);
  }

  public String getAddress() {
    return getText2();
  }

  public boolean isValidAddress() {
    return IpAddressFormat.isValidIp(getText2());
  }

  /** The text is the beginning of an address still being typed, e.g. "10.1.". */
  public boolean isPartial() {
    String text = getText2();
    // The pattern allows up to three groups of one to three digits, each followed by a dot, then
    // up to three digits; a string that is already a valid address does not count as partial.
    if (text == null || text.equals("") || isValidAddress() || !text.matches("([0-9]{1,3}\\.){0,3}[0-9]{0,3}")) {
      return false;
    }
    String[] parts = text.split("\\.");
    for (int i = 0; i < parts.length; i++) {
      // Splitting drops trailing empty parts, and each remaining group must be 255 or less; for
      // example, "10.300" matches the pattern but fails here.
      if (parts[i].length() > 0 && Integer.parseInt(parts[i]) > 255) {
        return false;
      }
    }
    return true;
  }

  public boolean validate() {
    String text = getText2();
    boolean error = false;
    String errorMessage = "";

    // Empty text is an error only when emptyValueOk is off; any other text must be a valid
    // address.
    if (text.equals("")) {
      if (!emptyValueOk) {
        error = true;
        errorMessage = "Value must be specified";
      }
    } else {
      if (!IpAddressFormat.isValidIp(text)) {
        error = true;
        errorMessage = "Incorrect IP address format.";
      }
    }

    setError(error, errorMessage);
    return !error;
  }
}
