/*
 * Window event callbacks plus a canClose query; NO_OP is one shared NoOpListener instance for
 * callers that need no handling.
 */
package app.device;

public interface HelpWindowListener {

	HelpWindowListener NO_OP = new NoOpListener();

	void onShow(ActionRequest window);

	boolean canClose(ActionRequest window);

	void onClose(ActionRequest window);

	void onActivate(ActionRequest window);

	void onDeactivate(ActionRequest window);

	void onSelect(ActionRequest window);

	void onRemove(ActionRequest window);
}
