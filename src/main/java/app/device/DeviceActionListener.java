/*
 * Listener interface with one callback for each of the modify, add and delete actions, each given
 * the ActionEvent.
 */
package app.device;

import java.awt.event.ActionEvent;
import java.util.EventListener;

public interface DeviceActionListener extends EventListener {


    public void onModify(ActionEvent event);

    public void onAdd(ActionEvent event);

    public void onDelete(ActionEvent event);
}
