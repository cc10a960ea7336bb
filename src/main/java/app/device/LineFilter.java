package app.device;

public class LineFilter {
}
