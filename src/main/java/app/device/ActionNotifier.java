/*
 * Hands this action to the Controller given at construction whenever notifyTarget is called.
 */
package app.device;

public class ActionNotifier extends BaseAction {
   
   private final Controller target;
   
   public ActionNotifier(Controller target) {
      this.target = target;
   }
   
   public void notifyTarget() {
      target.handle(this);
   }
  
}
