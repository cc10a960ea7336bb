/*
 * Panel that listens to its own mouse events. On release it handles the event itself once when
 * skipNext is set, and otherwise forwards it to the child of currentGroup looked up by ctx.
 */
package app.device;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

public class ClickablePanel extends BaseComponent
{

    public ClickablePanel(ViewContext c)
    {
        super(c);
        addMouseListener(this);
        buildLayout();
    }

    /**
     * Only this constructor sets currentGroup, which forwarding needs. It switches to absolute
     * positioning after buildLayout has already run.
     */
    public ClickablePanel(Module g, ViewContext c)
    {
        this(c);
        currentGroup = g;
        setLayout(null);
    }

    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
    }

    public void update(Graphics g)
    {
        paintComponent(g);
    }

    public void mouseReleased(MouseEvent mouseevent)
    {
        if(skipNext)
        {
            super.mouseReleased(mouseevent);
            skipNext = false;
        } else
        {
            ((BaseComponent)currentGroup.getChildren().get(ctx)).mouseReleased(mouseevent);
        }
    }
}
