/*
 * Supplies one shared visitor that does nothing when visiting and reports that it accepts nothing.
 */
package app.device;

/** Holds the visitor that accepts nothing. */
public class ValueListeners implements NodeVisitor
{
  private static final ValueListeners NONE = new ValueListeners();

  public static NodeVisitor none()
  {
    return NONE;
  }

  public void visit(BaseComponent2 item) {}

  public boolean accepts()
  {
    return false;
  }
}
