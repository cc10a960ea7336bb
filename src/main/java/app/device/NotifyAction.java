/*
 * Action that, when notifyOwner is called, passes itself to the controller given at construction.
 */
package app.device;

public class NotifyAction extends BaseAction {
    private final Controller owner;

     public NotifyAction(Controller controller) {
        owner = controller;
     }
    public void notifyOwner() {
        owner.handle(this);
    }
}
