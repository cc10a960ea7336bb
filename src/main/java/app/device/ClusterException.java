package app.device;

public class ClusterException extends Exception {
}
