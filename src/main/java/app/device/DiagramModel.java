package app.device;

import java.awt.Image;

/** The pictures the wizard diagrams draw: the router and its interfaces. */
class DiagramModel
{
    Image routerImage;
    Image interfaceImage;
}
