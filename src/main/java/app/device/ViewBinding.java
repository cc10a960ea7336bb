package app.device;

/**
 * Registers the single mapping from x.ahl to x.agh.
 */
public class ViewBinding extends ObjectFactory {
    public ViewBinding() {
        register("x.ahl", "x.agh");
    }
}
