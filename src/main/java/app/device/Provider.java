/*
 * Factory for objects of a requested type, built from a ServiceRegistry and a context.
 */
package app.device;

public interface Provider {

	boolean supports(Class type);

	Object create(Class type, ServiceRegistry services, Object context)
		throws HelpException;
}
