/*
 * A marker interface declaring no methods, so implementing it requires nothing.
 */
package app.device;

public interface ConfigSource {
}
