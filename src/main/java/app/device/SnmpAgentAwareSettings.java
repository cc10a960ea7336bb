package app.device;

/** Extension of SnmpSettings that reads the SNMP agent status from the
 *  output of "show snmp": the agent is running unless the output
 *  contains "SNMP agent not enabled".
 */
public class SnmpAgentAwareSettings extends SnmpSettings {

    /**
     * Reports running unless the phrase appears, so error output without it also counts as
     * running.
     */
    public boolean isRunning() {
        String[] output = cli.execute("/exec/show/snmp/CR"); //parse the status line
        int ind = output[0].indexOf("SNMP agent not enabled");
        boolean enabled = ind == -1;
        return enabled;
    }
    
}
