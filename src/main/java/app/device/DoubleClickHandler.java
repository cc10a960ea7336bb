/*
 * Forwards double clicks to the owner's fireAction; the count must equal 2, so triple clicks are
 * ignored.
 */
package app.device;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DoubleClickHandler extends MouseAdapter {
    private final AclManager owner;

    DoubleClickHandler(AclManager owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent me) {
        if (me.getClickCount() == 2) {
            owner.fireAction();
        }
    }
}
