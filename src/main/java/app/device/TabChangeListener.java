package app.device;

import java.awt.Component;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Shows or hides the status bar tab indicator for the newly selected tab. Changes are ignored
 * while the manager is busy or when the pane has no tabs.
 */
class TabChangeListener implements ChangeListener
{
    private final TabbedSectionPane owner;

    // --- Construction ---
    TabChangeListener(TabbedSectionPane outer)
    {
        this.owner = outer;
    }

    // --- ChangeListener methods ---
    public void stateChanged(ChangeEvent e)
    {
        // Ignore changes while the manager is busy.
        if(owner.manager.isBusy())
            return;

        // Exit if no tabs in the pane.
        if(this.owner.tabs.getTabCount() == 0)
            return;

        // Find the component corresponding to the selected tab.
        Component tabComponent =
            this.owner.tabs.getSelectedComponent();

        // Traverse the component children of the TabbedSectionPane and
        // find the one corresponding to the affected tab.
        BaseComponent2 child = this.owner.getFirstChild();

        BaseComponent2 selectedChild = null;

        // Children are matched by identity against the selected tab's component, and the first
        // match wins.
        while(child != null)
        {
            if(tabComponent == child.getComponent())
            {
                // We have found the selected component.
                selectedChild = child;

                break;
            }

            child = child.getNext();
        }

        // When no child owns the selected component, the indicator is left as it was.
        if(selectedChild != null)
        {
            // Get the status bar.
            StatusBar memo =
                this.owner.manager.getStatusBar();

            // Without a status bar there is nothing to update.
            if(memo == null)
                return;

            // Convey the current condition.
            if(selectedChild.isDirty())
            {
                // Show the indicator.
                memo.setIndicator(true,
                    StatusBar.TAB_INDICATOR);
            }
            else
            {
                // Hide the indicator.
                memo.setIndicator(false,
                    StatusBar.TAB_INDICATOR);
            }
        }
    }
}
