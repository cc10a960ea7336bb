package app.device;

/**
 * Controller of a front panel view that lets the user select ports; a view without one is
 * read-only.
 */
public class PanelController {
}
