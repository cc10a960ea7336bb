package app.device;

/**
 * Hides the owning selector, logging a warning, unless its input field or its list currently holds
 * keyboard focus.
 */
class InterfaceFocusChecker implements Runnable {
  private final InterfaceSelector owner;

  InterfaceFocusChecker(InterfaceSelector owner) {
    this.owner = owner;
  }

  public void run() {
    if (owner.inputField.hasFocus() || owner.listField.hasFocus()) {
      return;
    }
    InterfaceSelector.log.warn("InterfaceSelector has lost focus");
    owner.hide(true);
  }
}
