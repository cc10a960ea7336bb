package app.device;

/** A number cell, as NumberField. */
public class LongTextCell extends NumberField
{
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

  /** An optional cell may be left empty. */
  public void setOptional(boolean optional)
  {
    emptyValueOk = optional;
  }
}
