package app.device;

public class BaseEditor {
}
