/*
 * Forwards each event to its owning controller, passing itself so the controller can tell which
 * action fired.
 */
package app.device;

public class ActionForwarder extends BaseAction {
  private final Controller owner;

  public ActionForwarder(Controller owner) {
    this.owner = owner;
  }

  public void onEvent() {
    owner.handle(this);
  }

}
