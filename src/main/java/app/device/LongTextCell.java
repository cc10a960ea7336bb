package app.device;

/** A number cell, as NumberField. */
public class LongTextCell extends NumberField
{
  private Long lastValue;

  public LongTextCell(String name)
  {
    super(name);
  }

  public LongTextCell(String name, long value)
  {
    super(name, value);
  }

  public LongTextCell(String name, long min, long max)
  {
    super(name, min, max);
  }

  public LongTextCell(String name, long value, long min, long max)
  {
    super(name, value, min, max);
  }

  public LongTextCell(String name, Long value, long min, long max)
  {
    super(name, value, min, max);
  }

  /**
   * Off, the field is emptied and greyed; the value it held is kept for getLastValue. On, the field
   * takes input again.
   */
  public void setInputEnabled(boolean on)
  {
    if (!on && textField.isEnabled()) {
      lastValue = (Long) readComponent(textField);
      setValue((Long) null);
      setText("");
    }
    textField.setEnabled(on);
  }

  /** The value the field held when its input was last turned off. */
  public Long getLastValue()
  {
    return lastValue;
  }

  /** An optional cell may be left empty. */
  public void setOptional(boolean optional)
  {
    emptyValueOk = optional;
  }
}
