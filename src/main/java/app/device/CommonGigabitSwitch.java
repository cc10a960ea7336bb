package app.device;

public abstract class CommonGigabitSwitch extends Device {
    public CommonGigabitSwitch(AppContext context) {
        super(context);
    }
}
