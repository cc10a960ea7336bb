/*
 * Shows a switch front panel whose button cycles a display mode through 0, 1 and 2, kept as the
 * context's view mode. applyState stores the LED statuses, duplexes and speeds and pushes the
 * array for the current mode into the port views. A button press advances the mode and re-applies
 * the stored array for the new mode. paintComponent draws one status LED from the system code and
 * three mode LEDs, of which only the current mode's is lit.
 */
package app.device;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;

import javax.swing.JButton;

public class CycleButtonPanel extends SwitchPanel
{

    /**
     * Sets each port's state from the same index of the array, so the array needs at least as many
     * entries as there are ports. A null array, as before any applyState, changes nothing.
     */
    protected void applyBytes(byte abyte0[])
    {
        if(abyte0 == null)
            return;
        for(int i = 0; i < ports.length; i++)
            ports[i].setState(abyte0[i]);

    }

    public CycleButtonPanel(Device g, ViewContext c)
    {
        super(g, c);
        stateIndex = 0;
        dotsOffset = 0;
        ledX1 = 23;
        ledY1 = 37;
        ledX2 = 23;
        ledY2 = 45;
        ledX3 = 23;
        ledY3 = 53;
        ledX4 = 23;
        ledY4 = 61;
        buttonX = 2;
        buttonY = 65;
        buttonHeight = 10;
        buttonWidth = 15;
        // The button is positioned, coloured, wired and added only when the context is populated;
        // otherwise it is created but never shown.
        if(c.isPopulated())
            actionButton.setBounds(buttonX, buttonY, buttonWidth, buttonHeight);
        imageWidth = 6;
        imageHeight = 2;
        nextX = 71;
        rowY = 23;
        gap = 1;
        borderColor = new Color(82, 115, 140);
        buttonColor = new Color(115, 132, 165);
        // Image.getWidth and getHeight return -1 while the image is not yet loaded, so these sizes
        // rely on the background image being ready.
        panelHeight = backgroundImage.getHeight(this);
        panelWidth = backgroundImage.getWidth(this);
        // These are static fields of SwitchPanel, so assigning them here changes them for every
        // SwitchPanel instance.
        SwitchPanel.textX = 325;
        SwitchPanel.warningX = 200;
        leftArrowX = new int[] {0, 10, 457, 447};
        leftArrowY = new int[] {10, 0, 0, 10};
        rightArrowX = new int[] {447, 457, 457, 447};
        rightArrowY = new int[] {10, 0, 215, 225};
        if(c.isPopulated())
        {
            actionButton.setBackground(buttonColor);
            add(actionButton);
            actionButton.addActionListener(this);
            actionButton.addMouseListener(this);
        }
        rightArrowY = arrowYAlt1;
    }

    /**
     * Keeps the button moved by offsetX after the superclass relayout; with offsetX 0 this matches
     * the constructor's bounds.
     */
    public void layoutButton(int i)
    {
        super.layoutButton(i);
        if(ctx.isPopulated())
            actionButton.setBounds(buttonX + offsetX, buttonY, buttonWidth, buttonHeight);
    }

    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        byte byte0 = 1;
        if(context.getLedData() != null)
            byte0 = context.getLedData().systemCode;
        // The first LED shows the system code of the LED data, or 1 while there is none. The
        // code must be a valid index into ledImages.
        g.drawImage(ledImages[byte0], ledX1, ledY1, imageWidth, imageHeight, this);
        // Only the LED of the active display mode is lit
        switch(cycleIndex)
        {
        case 0:
            g.drawImage(onImage, ledX2, ledY2, imageWidth, imageHeight, this);
            g.drawImage(offImage, ledX3, ledY3, imageWidth, imageHeight, this);
            g.drawImage(offImage, ledX4, ledY4, imageWidth, imageHeight, this);
            break;

        case 1:
            g.drawImage(offImage, ledX2, ledY2, imageWidth, imageHeight, this);
            g.drawImage(onImage, ledX3, ledY3, imageWidth, imageHeight, this);
            g.drawImage(offImage, ledX4, ledY4, imageWidth, imageHeight, this);
            break;

        case 2:
            g.drawImage(offImage, ledX2, ledY2, imageWidth, imageHeight, this);
            g.drawImage(offImage, ledX3, ledY3, imageWidth, imageHeight, this);
            g.drawImage(onImage, ledX4, ledY4, imageWidth, imageHeight, this);
            break;
        }
    }

    /**
     * Calls paintComponents, so an update repaints the children but not this panel's own LEDs.
     */
    public void update(Graphics g)
    {
        paintComponents(g);
    }

    /**
     * Keeps all three arrays, not only the one shown, so actionPerformed can switch modes later
     * without new data.
     */
    public void applyState(LedData ledd)
    {
        ledStates = ledd.statuses;
        speeds = ledd.speeds;
        duplexes = ledd.duplexes;
        int i = ports != null ? ports.length : 0;
        for(int j = 0; j < i; j++)
        {
            switch(cycleIndex)
            {
            case 0:
                ports[j].setState(ledStates[j]);
                break;

            case 1:
                ports[j].setState(duplexes[j]);
                break;

            case 2:
                ports[j].setState(speeds[j]);
                break;
            }
            ports[j].repaint();
        }

    }

    public void actionPerformed(ActionEvent actionevent)
    {
        if(isTargetAccepted((Component)actionevent.getSource()))
        {
            // Starts from the context's mode, not the field, so a mode set elsewhere is honoured.
            // For example, mode 1 becomes 2 and mode 2 wraps to 0.
            cycleIndex = context.getViewMode();
            if(cycleIndex == 2)
                cycleIndex = 0;
            else
                cycleIndex++;
            // Written back to the context so later refreshes use the same mode.
            context.setViewMode(cycleIndex);
            repaint();
            switch(cycleIndex)
            {
            case 0:
                applyBytes(ledStates);
                break;

            case 1:
                applyBytes(duplexes);
                break;

            case 2:
                applyBytes(speeds);
                break;
            }
        }
    }

    int stateIndex;
    int dotsOffset;
    // LED places and the button, under the names the subclasses use.
    int ledX1;
    int ledY1;
    int ledX2;
    int ledY2;
    int ledX3;
    int ledY3;
    int ledX4;
    int ledY4;
    /**
     * Current display mode: 0 statuses, 1 duplexes, 2 speeds. It picks both the lit LED and the
     * array applied to the ports.
     */
    int cycleIndex;
    Color borderColor;
    JButton actionButton = new JButton();
}
