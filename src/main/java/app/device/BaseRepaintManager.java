package app.device;

import javax.swing.RepaintManager;

/**
 * The program's repaint manager base.
 */
class BaseRepaintManager extends RepaintManager
{
}
