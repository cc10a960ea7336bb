package app.device;

public class LineSpeedCommands extends SpeedCommandBase implements NamedValueSource {

    /** Sets the speed of line 0 0. */
    public String setLineSpeed(String speed) {
        // The command always targets line 0 0 and returns the first response string.
        return getDevice().getSession()
	   .execute("/line/0/0/speed/" + speed + "/CR")[0];
    }

    /** The console speed, from "Baud rate (TX/RX) is 9600/9600" of "show line 0". */
    public String getName() {
        String out = getDevice().getSession().execute("/exec/show/line/0/CR")[0];
        int at = out == null ? -1 : out.indexOf("Baud rate (TX/RX) is ");
        return at == -1 ? "" : out.substring(at + 21).split("[/\\s]")[0];
    }

    public String resolveName(String speed) {
        return setLineSpeed(speed);
    }

    public void visit(Device d) {
        setDevice(d);
    }
}
