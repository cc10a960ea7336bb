package app.device;

public class ClusterData extends ClusterResult {
}
