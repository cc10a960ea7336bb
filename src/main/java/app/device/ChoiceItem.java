package app.device;

/** An entry of a choice list; it shows as its value. */
public class ChoiceItem
{
  private String value;

  public ChoiceItem(String value)
  {
    this.value = value;
  }

  public String getValue()
  {
    return value;
  }

  public String toString()
  {
    return value;
  }
}
