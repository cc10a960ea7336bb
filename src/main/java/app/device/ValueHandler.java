/*
 * Declares a single callback that receives one value as an Object.
 */
package app.device;

interface ValueHandler {
    public abstract void handle(Object value);
}
