/*
 * Event sink that receives a single name as a string.
 */
package app.device;

public interface NameSink extends EventSink {
    public void accept(String name);
}
