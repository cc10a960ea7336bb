package app.device;

public class ClusterFactory {
}
