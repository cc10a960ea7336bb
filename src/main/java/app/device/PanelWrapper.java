/*
 * Lets a page hold any Swing component as a cell that takes no events.
 */
package app.device;

import javax.swing.JComponent;

/** Places a plain Swing component in a page as a cell. */
public class PanelWrapper extends EditableCell
{
  private JComponent content;

  public PanelWrapper(JComponent content)
  {
    this.content = content;
  }

  JComponent getComponent()
  {
    return content;
  }

  void layoutIn(FieldGroup group)
  {
    // With no margins set, fixed defaults for anchor, fill and padding are used; once margins are
    // set, all three come from them.
    group.addComponent(content, margins == null ? 10 : margins.anchor, margins == null ? 1 : margins.fill,
      margins == null ? 0 : margins.padding);
  }

  void addTo(FieldGroup group)
  {
    group.registerComponent(content);
  }


  public void handleEvent(Object e) {}
}
