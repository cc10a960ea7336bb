/*
 * Event sink that receives each event as a string.
 */
package app.device;

public interface ClusterEventSink extends EventSink {
    public void handle(String event);
}
