package app.device;

/**
 * Visits <code>BaseComponent2</code> items.
 */
public interface NodeVisitor
{
	// --- Instance Method Definitions ---
	public void visit(BaseComponent2 item);

	/**
	 * Indicates whether the <code>NodeVisitor</code> is accepting items.
	 * 
	 * @return  <code>true</code> if the visitor is accepting items;
	 *          otherwise <code>false</code>
	 */
	public boolean accepts();
}
