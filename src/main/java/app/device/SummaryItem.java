/*
 * Wraps a read-only, word-wrapping text area in a panel with an optional heading label; the
 * constructors store the heading and text and call init, which builds both.
 */
package app.device;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** A read-only block of text under an optional heading, such as a wizard's summary. */
public class SummaryItem extends EditableCell
{
  private String heading;
  private String initialText;
  private JPanel panel;
  private JTextArea text;

  public SummaryItem()
  {
    this(null, "");
  }

  public SummaryItem(String heading)
  {
    this(heading, "");
  }

  public SummaryItem(String heading, String text)
  {
    this.heading = heading;
    initialText = text;
    init();
  }

  /** Builds the heading and a text area holding the initial text. */
  public void init()
  {
    panel = new JPanel(new BorderLayout());
    // A null or empty heading adds no label.
    if (heading != null && heading.length() > 0) {
      panel.add(new JLabel(heading), BorderLayout.NORTH);
    }
    text = new JTextArea(initialText, 4, 40);
    text.setEditable(false);
    text.setLineWrap(true);
    text.setWrapStyleWord(true);
    panel.add(new JScrollPane(text), BorderLayout.CENTER);
  }

  public void setText(String s)
  {
    text.setText(s);
    // Moving the caret to 0 scrolls a long text back to its start.
    text.setCaretPosition(0);
  }

  public String getText()
  {
    return text.getText();
  }

  public void setSize(int width, int height)
  {
    // Sets the preferred size of the whole panel; the text area scrolls within it.
    panel.setPreferredSize(new Dimension(width, height));
  }

  JComponent getComponent()
  {
    return panel;
  }

  void layoutIn(FieldGroup group)
  {
    // Uses the margins' anchor, fill and padding when margins is set, otherwise fixed defaults.
    group.addComponent(panel, margins == null ? 18 : margins.anchor, margins == null ? 1 : margins.fill,
      margins == null ? 2 : margins.padding);
  }

  void addTo(FieldGroup group)
  {
    // Registers the text area, not the surrounding panel, with the group.
    group.registerComponent(text);
  }


  public void handleEvent(Object e) {}
}
