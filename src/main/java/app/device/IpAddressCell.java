package app.device;

/**
 * Accepts typed digits and dots only. IpAddressFormat.isValidIp checks the full text.
 */
public class IpAddressCell extends StringTextCell {
  public IpAddressCell(String name) {
    this(name, null);
  }

  public IpAddressCell(String name, String value) {
    super(name, 15, value);
    setAllowedChars("0123456789.");
    // Unlike the base text cell, empty text is rejected.
    emptyValueOk = false;
  }

  protected boolean validate() {
    String text = getText2();
    boolean error = false;
    String errorMessage = "";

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
