/*
 * Action that, when run, passes itself to its owning Controller's handle method.
 */
package app.device;

public class ActionRunner2 extends BaseAction {
    private final Controller owner;

    public ActionRunner2(Controller owner) {
        this.owner = owner;
    }

    public void run() {
        owner.handle(this);
    }
}
