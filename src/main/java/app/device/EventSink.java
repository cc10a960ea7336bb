package app.device;

/**
 * Base of the event sinks (ClusterEventSink, NameSink).
 */
public interface EventSink
{
}
