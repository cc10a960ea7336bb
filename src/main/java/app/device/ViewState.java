package app.device;

/**
 * The view state the context keeps for the main window.
 */
public class ViewState
{
}
