/*
 * Checked exception carrying a validation error message, which getMessage returns.
 */
package app.device;

public class ValidationException extends Exception {
  public ValidationException(String errorMessage) {
    super(errorMessage);
  }
}
