package app.device;

public class LineSpeedCommands extends SpeedCommandBase {

    /** Sets the speed of line 0 0. */
    public String setLineSpeed(String speed) {
        // The command always targets line 0 0 and returns the first response string.
        return getDevice().getSession()
	   .execute("/line/0/0/speed/" + speed + "/CR")[0];
    }
    
}
