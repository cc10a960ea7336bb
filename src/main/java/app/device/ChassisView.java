/*
 * Adds chassis-wide operations to a view context: colouring and setting models and ports,
 * selection, access to the panels, controller and scroll pane, and editable, active and populated
 * flags. Panels here check isPopulated before placing their mode buttons.
 */
package app.device;

import java.awt.Color;
import java.util.Vector;

import javax.swing.JScrollPane;

public interface ChassisView extends ViewContext {
    public void          setModelColor(Device d, Color c);
    public void          setModel(Device d);
    public void          refresh();
    public Vector        getPorts();
    public void          setPortColor(AbstractPort p, Color c);
    public void          setPortsColor(Vector selected, Color c);
    public void          setPort(AbstractPort p);
    public void          clearSelection();
    public void          selectModel(Device d);
    public BaseComponent[]  getPanels();
    public PanelController  getController();
    public JScrollPane   getScrollPane();
    public boolean       isEditable();
    public boolean       isActive();
    public boolean       isPopulated();
}
