package app.device;

/** Moves a page editor between pages. */
public interface PageNavigator
{
}
