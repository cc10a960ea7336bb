/*
 * Joins two listeners into one that relays every window event to the first and then the second.
 * combine avoids wrapping when either argument is null by returning the other, so repeated calls
 * can grow a chain starting from null, and two nulls give null.
 */
package app.device;

/**
*  Fans out HelpWindowListener notifications to two
*  listeners.
*/
public class CompositeListener implements HelpWindowListener {

	protected final HelpWindowListener first;
	protected final HelpWindowListener second;

	protected CompositeListener(HelpWindowListener first,
		HelpWindowListener second) {
		this.first = first;
		this.second = second;
	}

	public void onShow(ActionRequest window) {
		first.onShow(window);
		second.onShow(window);
	}

	public boolean canClose(ActionRequest window) {
		// Short-circuits: when the first listener refuses, the second listener's canClose is never
		// called.
		return first.canClose(window) && second.canClose(window);
	}

	public void onClose(ActionRequest window) {
		first.onClose(window);
		second.onClose(window);
	}

	public void onActivate(ActionRequest window) {
		first.onActivate(window);
		second.onActivate(window);
	}

	public void onDeactivate(ActionRequest window) {
		first.onDeactivate(window);
		second.onDeactivate(window);
	}

	public void onSelect(ActionRequest window) {
		first.onSelect(window);
		second.onSelect(window);
	}

	public void onRemove(ActionRequest window) {
		first.onRemove(window);
		second.onRemove(window);
	}

	public static HelpWindowListener combine(
		HelpWindowListener listener1, HelpWindowListener listener2) {
		return (listener1 == null) ? listener2 :
			(listener2 == null) ? listener1 :
			new CompositeListener(listener1, listener2);
	}
}
