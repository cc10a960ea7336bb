/*
 * Action that, when fired, passes itself to the Controller given at construction.
 */
package app.device;

public class ActionTrigger extends BaseAction {

    private final Controller controller;

    /**
     * Constructor
     **/
    public ActionTrigger(Controller controller) {
        this.controller = controller;
    }

    /**
     * Method to fire the action
     **/
    public void fire() {
        controller.handle(this);
    }
}
