package app.device;

import java.awt.BorderLayout;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.text.html.HTMLDocument;

/** Holds a component laid out on a layered pane, with an HTML note that can be shown with it. */
class LayoutWrapper extends JPanel
{
  private BaseComponent2 target;
  private FieldGroup constraints;
  private JEditorPane note;

  LayoutWrapper(BaseComponent2 target, FieldGroup constraints)
  {
    super(new BorderLayout());
    this.target = target;
    this.constraints = constraints;
    add(constraints.getComponent(), BorderLayout.CENTER);
  }

  /** Shows html below the component; relative links resolve against url. */
  void showUrl(URL url, String html)
  {
    if (note == null) {
      note = new JEditorPane("text/html", "");
      note.setEditable(false);
      note.setOpaque(false);
      add(note, BorderLayout.SOUTH);
    }
    if (url != null) {
      ((HTMLDocument)note.getDocument()).setBase(url);
    }
    note.setText(html);
    revalidate();
  }
}
