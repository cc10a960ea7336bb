package app.device;

/**
 * The cluster-wide queue configuration of the wizards; the same static steps as
 * ClusterConfigurator (applyTrunkMode, configureQueues).
 */
public class QosQueueConfigurator extends ClusterConfigurator
{
}
