package app.device;

/** Checks a field's input after it changed; it marks the field's error itself. */
public interface InputValidator
{
  public void validateInput(FormComponent source);
}
