/*
 * A BaseItem that also remembers the ActionRequest it belongs to; all other arguments go to the
 * BaseItem constructor unchanged.
 */
package app.device;

class ToolItem extends BaseItem {

	private final ActionRequest owner;

	private ToolItem(ActionRequest owner, AppContext desktop, String caption,
		BaseItem trigger, boolean radio, boolean on, boolean active,
		boolean visible, boolean enabled) {

		super(desktop, caption, trigger, radio, on, active, visible, enabled);
		this.owner = owner;
	}

	/**
	 * The owner is final, fixed when the item is built.
	 */
	ActionRequest getOwner() {
		return owner;
	}

	ToolItem(ActionRequest owner, AppContext desktop, String caption,
		BaseItem trigger, boolean radio, boolean on, boolean active,
		boolean visible, boolean enabled, FrameAction unused) {

		this(owner, desktop, caption, trigger, radio, on, active, visible, enabled);
	}

}
