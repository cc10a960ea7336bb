package app.device;

public class CommandExecutor {
}
