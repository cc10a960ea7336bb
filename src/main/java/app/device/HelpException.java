/*
 * A DeviceException that carries only a message; Provider.create declares it as its failure.
 */
package app.device;

public class HelpException extends DeviceException {

	public HelpException(String msg) {
		super(msg);
	}

}
