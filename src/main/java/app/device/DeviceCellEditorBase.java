package app.device;

import javax.swing.AbstractCellEditor;

/**
 * Base of the device tree's cell editors: keeps their CellEditorListeners and tells them when
 * editing stops or is cancelled.
 */
public abstract class DeviceCellEditorBase extends AbstractCellEditor
{
}
