/*
 * A drag handler that lets every device node be dragged and takes no action once a drag happens.
 */
package app.device;

class FrontPanelDeviceAdapter
    extends DeviceDragHandler
{
    protected void onDragged(DeviceNode devicenode, int i, int j)
    {
        
    }

    protected boolean canDrag(DeviceNode devicenode)
    {
        boolean flag = true;
        return flag;
    }
}
