/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package app.device;

public interface CliSource {
}
