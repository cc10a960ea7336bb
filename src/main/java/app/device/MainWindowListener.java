/*
 * Turns the owner's glass pane on when the watched window opens, and off when that window closes
 * or begins closing.
 */
package app.device;

import com.cisco.cpnm.legacy.main.CMS;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class MainWindowListener extends WindowAdapter {
    private final CMS main;

    public MainWindowListener(CMS main) {
        this.main = main;
    }

    public void windowOpened(WindowEvent evt) {
        main.setGlassPaneVisible(true);
    }

    public void windowClosed(WindowEvent evt) {
        main.setGlassPaneVisible(false);
    }

    public void windowClosing(WindowEvent evt) {
        main.setGlassPaneVisible(false);
    }
}
