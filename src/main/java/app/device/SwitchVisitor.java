package app.device;

/**
 * Visitor over the port row types.
 */
public interface SwitchVisitor {
	/**
	 * One overload per row type; the static type at the call site picks which one runs.
	 */
	void visit(PortRow2 element);

	void visit(EditableRow element);

	void visit(PortRowSetter element);
}
