/*
 * Runs forced LRE upgrade commands on slot 1 for one port, remote or local. Each returns the CLI
 * response text, or an empty string when the first element is null or blank.
 */
package app.device;

public class LreUpgradeCli extends CliTargetBase {
    public LreUpgradeCli() {
    }

    public String getRemoteUpgradeStatus(String port) {
        String cmd = "/exec/hw-module/slot/1/upgrade/lre/force/remote/" + CliSession.toInterfaceName(port) + "/CR";
        CliSession session = this.getDevice().getSession();
        String[] result = session.execute(cmd);
        return result[0] != null && !result[0].trim().equals("") ? result[0] : "";
    }

    public String getLocalUpgradeStatus(String port) {
        // The local path puts "LongReachEthernet/" before the interface name; the remote path
        // leaves it out.
        String cmd = "/exec/hw-module/slot/1/upgrade/lre/force/local/LongReachEthernet/" + CliSession.toInterfaceName(port) + "/CR";
        CliSession session = this.getDevice().getSession();
        String[] result = session.execute(cmd);
        return result[0] != null && !result[0].trim().equals("") ? result[0] : "";
    }
}
