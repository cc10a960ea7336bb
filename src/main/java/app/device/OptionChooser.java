package app.device;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * One choice among a few options, as radio buttons; an option may show a panel (a picture) under
 * its button. A choice by the user is committed at once: the visitors and cell listeners hear of it.
 */
public class OptionChooser extends EditableCell implements ActionListener
{
  private final String[] options;
  private final JRadioButton[] buttons;
  private final JPanel panel;
  private boolean setting;

  /** The options one below the other, the first one chosen at first. */
  public OptionChooser(String[] options)
  {
    this(options, true, 0, null);
  }

  /** vertical: the options one below the other, else side by side. */
  public OptionChooser(String[] options, boolean vertical)
  {
    this(options, vertical, -1, null);
  }

  /** selected: the index of the option chosen at first, -1 for none; panels: one per option, or null. */
  public OptionChooser(String[] options, boolean vertical, int selected, JPanel[] panels)
  {
    this.options = options;
    buttons = new JRadioButton[options.length];
    panel = new JPanel(vertical ? new GridLayout(0, 1) : new GridLayout(1, 0));
    ButtonGroup group = new ButtonGroup();
    for (int i = 0; i < options.length; i++) {
      buttons[i] = new JRadioButton(options[i], i == selected);
      buttons[i].addActionListener(this);
      group.add(buttons[i]);
      if (panels != null && panels[i] != null) {
        JPanel p = new JPanel(new BorderLayout());
        p.add(buttons[i], BorderLayout.NORTH);
        p.add(panels[i], BorderLayout.CENTER);
        panel.add(p);
      } else {
        panel.add(buttons[i]);
      }
    }
  }

  /** The chosen option, or null. */
  public String getSelected()
  {
    for (int i = 0; i < buttons.length; i++) {
      if (buttons[i].isSelected()) {
        return options[i];
      }
    }
    return null;
  }

  /** Chooses the option without counting as a user edit. */
  public void setSelected(String option)
  {
    setting = true;
    for (int i = 0; i < options.length; i++) {
      if (options[i].equals(option)) {
        buttons[i].setSelected(true);
      }
    }
    setting = false;
    changed = false;
  }

  public void actionPerformed(ActionEvent e)
  {
    if (!setting) {
      valueUpdated();
      commitEdit();
    }
  }

  protected void onEnabled(boolean on)
  {
    super.onEnabled(on);
    for (int i = 0; i < buttons.length; i++) {
      buttons[i].setEnabled(on && editable);
    }
  }

  JComponent getComponent()
  {
    return panel;
  }

  void layoutIn(FieldGroup group)
  {
    group.addComponent(panel, margins == null ? 17 : margins.anchor, margins == null ? 0 : margins.fill,
      margins == null ? 2 : margins.padding);
  }

  void addTo(FieldGroup group)
  {
    group.registerComponent(panel);
  }

  public void handleEvent(Object e) {}
}
