/*
 * Keeps the owner's list scrolled so its selected entry is visible whenever the selection changes.
 */
package app.device;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ScrollToSelectionListener implements ListSelectionListener {
  private final SelectableListPanel owner;

  ScrollToSelectionListener(SelectableListPanel owner) {
    this.owner = owner;
  }

  public void valueChanged(ListSelectionEvent listSelectionEvent) {
    // getSelectedIndex returns the smallest selected index, so with several rows selected the
    // first one is scrolled into view.
    owner.list.ensureIndexIsVisible(owner.list.getSelectedIndex());
  }
}
