/*
 * Abstract dialog panel that Dot1xMenu names as its page class; Dot1xPage extends it.
 */
package app.device;

public abstract class Dot1xBasePage
  extends AbstractDialogPanel
{
  public Dot1xBasePage() {}
}
