/*
 * A ChangeException subtype that only passes its message to the superclass.
 */
package app.device;

public class ConfigParseException extends ChangeException {

public ConfigParseException (String message) {
    super(message);
}


}
