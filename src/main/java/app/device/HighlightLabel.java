/*
 * Small transparent label that switches to a white-on-blue highlight and back; its background
 * calls are forwarded to the parent container, so the highlight colour paints the parent.
 */
package app.device;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

class HighlightLabel extends JLabel
{
    private final Color highlightColor = new Color(0, 0, 190, 170);
    public Color defaultForeground;
    public Color defaultBackground;

    public HighlightLabel()
    {
        setBackground(new Color(0, 0, 0, 0));
        setForeground(LayoutManager.getForegroundColor());
        setFont(getFont().deriveFont(getFont().getSize() - 2.0f));
        setVerticalAlignment(SwingConstants.TOP);
        setOpaque(false);
        // During construction there is no parent yet, so the setBackground call above does nothing
        // and defaultBackground records whatever getBackground reports here; setHighlighted(false)
        // restores these two values.
        defaultBackground = getBackground();
        defaultForeground = getForeground();
    }

    public HighlightLabel(String label)
    {
        this();
        setText(label);
    }

    public void setHighlighted(boolean highlight)
    {
        if(highlight)
        {
            setBackground(highlightColor);
            setForeground(Color.white);
        }
        else
        if(defaultBackground != null && defaultForeground != null)
        {
            setBackground(defaultBackground);
            setForeground(defaultForeground);
        }
    }

    public void setBackground(Color color) {
        // With no parent the NullPointerException is swallowed and the call has no effect; the
        // label's own background is never changed.
        try { getParent().setBackground(color); } catch ( NullPointerException e ) {}
    }

}
