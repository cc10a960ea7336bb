package app.device;

import java.awt.event.FocusEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * Holds FieldGroup children shown either as tabs or, in section mode, as sections on the manager's
 * layered pane. The intro panel is always the first child. It lists one PriorityCheckbox per
 * section.
 */
public class TabbedSectionPane extends TabbedBase
{
    // --- Instance Fields ---
    protected JTabbedPane tabs = new JTabbedPane();
    /**
     * Set by attachTo or attachLayered. Until then, added panels are only linked as children and
     * nothing is shown.
     */
    private boolean attached;
    private boolean sectionsVisible;
    private FieldGroup introPanel;
    private HashMap nodeMap;
    private TabChangeListener tabListener;
    
    // --- TabbedSectionPane Construction
    public TabbedSectionPane()
    {
        super();

        // This pane listens for focus on the tabs. See focusGained.
        this.tabs.addFocusListener(this);
        this.sectionsVisible = true;

        // The intro panel is added while not yet attached, so it becomes the first child without
        // any tab or section being built.
        createIntroPanel();
        
        // Create a ChangeListener to react to changes in the
        // selected tab.
        this.tabListener = new TabChangeListener(this);
        this.tabs.addChangeListener(this.tabListener);
    }

    // --- TabbedSectionPane Methods ---
    public void addPanel(FieldGroup panel, String tabTitle)
    {
    	// Skip panels that already have an owner.
    	if (panel.getOwner() != null)
    		return;

    	// The child is linked and titled before attaching, because addTab reads the title.
    	addChild(panel);
        panel.setTitle(tabTitle);
        attachPanel(panel);
    }

    public void addGroup(BasePage group)
    {
    	// Skip groups that already have an owner.
    	if (group.getOwner() != null)
    		return;

        boolean attached = this.attached;
        
        addChild(group);
        attachPanel(group);
        
        // The record is loaded only when the pane was already attached and the manager is in
        // section mode.
        if (!attached || !manager.isSectionMode())
        	return;

        group.loadRecord(this.getRootNode().getRecord());
        group.updateFields();
    }

    /**
     * Replaces every panel except the intro panel. It keeps the selection on the panel with the
     * previously selected title, or index 0 when none matches.
     */
    public void setPanels(List newPanels)
    {
        // Find the selected tab.
        int iSelectedTab = this.tabs.getSelectedIndex();

        // Get the title of the selected tab.
        String selectedTabTitle =(iSelectedTab >= 0)
            ? this.tabs.getTitleAt(iSelectedTab)
            : null;

        Iterator panelIter = newPanels.iterator();
        String tempTitle;
        // For example, if "B" was selected and the new list is A, B, C, this becomes the index of
        // B's tab. When titles repeat, the last match wins.
        int correctSelectedTabIndex = 0;
        FieldGroup oldPanel = (FieldGroup)this.getFirstChild();
        // Remove every panel except the intro panel.
        while(oldPanel != null)
        {       
            if(oldPanel ==this.introPanel)
            {
                oldPanel =(FieldGroup)oldPanel.getNextSibling();
            }
    
            else {
                this.removePanel(oldPanel);
                oldPanel =
                    (FieldGroup)oldPanel.getNextSibling();
            }
        } 

        // Loop through each panel in the list.
        int i = 0;
        while(panelIter.hasNext())
        {
            // Add the tab panel to the TabbedSectionPane.
        	FieldGroup panel = (FieldGroup)panelIter.next();
        	
        	// Plain panels need a title. A missing title throws IllegalArgumentException, and
        	// panels earlier in the list stay added.
        	if (panel instanceof BasePage)
        	{
        		this.addGroup((BasePage)panel);
                tempTitle = panel.getTitle();
        	}
        	else
        	{
                // Get the tab title from the panel.
                tempTitle = panel.getTitle();

                if(tempTitle == null)
                    throw new IllegalArgumentException(
                        "Title has not been set " +
                        "for the panel.\n");

                this.addPanel(panel, tempTitle);
        	}

            // Check to see if this is the title of the originally selected panel.
            if(tempTitle.equals(selectedTabTitle)
                && this.tabs.indexOfComponent(panel.getComponent()) >= 0)
                correctSelectedTabIndex =
                    this.tabs.indexOfComponent(panel.getComponent());

            // Increment the counter;
            i++;
        }

        // Set the selected tab index.
        if(this.tabs.getTabCount() > correctSelectedTabIndex)
            this.tabs.setSelectedIndex(correctSelectedTabIndex);
    }

    /**
     * The child link is removed before the tab or section is taken down.
     */
    public void removePanel(FieldGroup panel)
    {
        this.removeChild(panel);
        this.detachPanel(panel);
    }

    /** Shows or hides the tabs with their panels. */
    public void setSectionsVisible(boolean on)
    {
        this.sectionsVisible = on;
        setVisible2(on);
    }

    public boolean containsPanel(FieldGroup panel)
    {
        return(super.hasChild(panel));
    }

    // --- TabbedBase Methods ---
    /**
     * The tabs are checked in turn; when the tab in view passes, the first refused tab is brought
     * into view, so that the user sees the refused field and its message.
     */
    public boolean validate()
        throws Exception
    {
        BaseComponent2 refused = null;
        for (BaseComponent2 n = getFirstChild(); n != null; n = n.getNext()) {
            if (!n.validate() && (refused == null || n.getComponent() == this.tabs.getSelectedComponent()))
                refused = n;
        }
        if (refused != null && this.tabs.indexOfComponent(refused.getComponent()) >= 0) {
            final JComponent tab = refused.getComponent();
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    tabs.setSelectedComponent(tab);
                }
            });
        }
        return refused == null;
    }

    JComponent getComponent()
    {
        return(this.tabs);
    }

    /**
     * Tracking of the tab pane stops before the base class detaches.
     */
    void detach()
    {
        // Stop tracking the tab pane in the status bar.
        manager.getStatusBar().setTracked(
            this.tabs, false);

        super.detach();
    }

    /**
     * Marks a child's component as tracked in the status bar. It shows the tab indicator when that
     * component is the selected tab, and never hides it here.
     */
    void updateTab(BaseComponent2 comp)
    {
        // Find the component corresponding to the child.
        JComponent tabComponent = comp.getComponent();

        // Get the status bar.
        StatusBar memo =
            manager.getStatusBar();

        if(memo == null)
            return;

        // Track the component if it is one of our children.
        if(super.hasChild(comp))
        {
            memo.setTracked(tabComponent, true);
        }

        // Exit if no tabs in the pane.
        if(this.tabs.getTabCount() == 0)
            return;

        // Update the selected tab.
        if(tabComponent ==this.tabs.getSelectedComponent())
        {
            memo.setIndicator(true,
                StatusBar.TAB_INDICATOR);
        }
    }

    // --- Privates ---
    private void attachPanel(FieldGroup panel)
    {
        // Before attachment nothing is on screen, so only the child link exists.
        if (!this.attached)
            return;

        // The current view is shown again and the status bar cleared before the new panel appears.
        this.manager.showView(this.manager.getView(), (MenuStrategy)null);
        this.manager.getStatusBar().clear();

        if(this.manager.isSectionMode())
        {
            this.attachSection(panel);
        }
        else
        {
            this.addTab(panel);
        }

        relayout();
    }

    /**
     * Excluded panels get no tab. The panel is built first (a page takes its title then), unplaced,
     * and its component becomes the tab content, and its checkbox is listed in the intro panel. The
     * first tab is made visible explicitly.
     */
    private void addTab(FieldGroup panel)
    {
        panel.getComponent();
        if(!panel.isIncluded())
            return;

        panel.attachTo((FieldGroup)null);
        panel.initialize();

        JComponent component = panel.getComponent();

        this.tabs.addTab(panel.getTitle(), component);
        wrapSection(panel);

        if(this.tabs.getTabCount() == 1)
            component.setVisible(true);
    }

    /**
     * Excluded panels get no section and no checkbox.
     */
    private void attachSection
        (FieldGroup panel)
    {
        // Skip panels that are not included.
        if(!panel.isIncluded())
            return;

        // Attach the panel to the layered pane.
        panel.attachLayered(this.manager.getLayeredPane(), null);

        // Wrap the panel in a priority checkbox.
        wrapSection(panel);
    }

    /**
     * An unattached pane has nothing on screen to remove.
     */
    private void detachPanel(FieldGroup panel)
    {
        if(this.attached)
        {
            if(this.manager.isSectionMode())
            {
                moveOut(panel);
            }
            else
            {
                this.removeTab(panel);
            }
        }
    }
    
    private void removeTab(FieldGroup panel)
    {
        this.tabs.remove(panel.getComponent());
        disposeSection(panel);
    }

    private void moveOut(FieldGroup panel)
    {
        // Detach the panel from the layered pane.
        panel.detachLayered(this.manager.getLayeredPane());

        disposeSection(panel);
    }

    /**
     * Tab mode. All tabs are rebuilt from the children in order, the intro panel included.
     */
    void attachTo(FieldGroup panel)
    {
        this.attached = true;

        this.tabs.removeAll();

        // Loop through the panels in this TabbedBase.
        FieldGroup chilPanel =
            (FieldGroup)this.getFirstChild();

        while(chilPanel != null)
        {
            this.addTab(chilPanel);
            chilPanel =(FieldGroup)chilPanel.getNextSibling();
        }

        // Check if there are any tabs.
        if(this.tabs.getTabCount() > 0)
            this.tabs.getComponentAt(0).setVisible(true);

        if(panel != null)
        {
            // Place the tabbed pane in the given panel.
            panel.addComponent(
                this.tabs, 10, 1, 1);
        }
    }

    void detachFrom(FieldGroup panel)
    {
        // Take the tabbed pane out of the panel.
        panel.removeComponent(this.tabs);
    }

    /**
     * Section mode. panel must not be null, since the tab pane is taken out of its component. Each
     * included child is placed on the layered pane and given a checkbox.
     */
    void attachLayered(JLayeredPane appliedLayers, FieldGroup panel)
    {
        // Indicate that we have been attached to the UI.
        this.attached = true;

        // Remove the tab pane from the UI.
        panel.getComponent().remove(this.tabs);

        // Loop through the panels in this SectionPane.
        FieldGroup chilPanel =
            (FieldGroup)this.getFirstChild();

        while(chilPanel != null)
        {
            // Check if the panel is included.
            if(chilPanel.isIncluded())
            {
                // Attach the panel to the layered pane.
                chilPanel.attachLayered(appliedLayers, null);
                wrapSection(chilPanel);
            }

            // Get the next panel.
            chilPanel =(FieldGroup)chilPanel.getNextSibling();
        }
    }

    /**
     * Undoes attachLayered for every child, so each wrapped child's checkbox is removed and its
     * value restored.
     */
    void detachLayered(JLayeredPane appliedLayers)
    {
        // Loop through the panels in this TabbedBase.
        FieldGroup chilPanel =(FieldGroup)this.getFirstChild();

        while(chilPanel != null)
        {
            // Detach the panel from the layered pane.
            chilPanel.detachLayered(appliedLayers);

            // Handle uninstallation of the section.
            disposeSection(chilPanel);

            // Get the next panel.
            chilPanel =(FieldGroup)chilPanel.getNextSibling();
        }
    }

    /**
     * The intro panel is fixed, single-column and titled "Choose Section". It is skipped by
     * wrapSection, disposeSection and buildSummary.
     */
    private void createIntroPanel()
    {
        this.introPanel = new FieldGroup();

        this.introPanel.setFillWidth(false);
        this.introPanel.setColumns(1);
        this.introPanel.setAlternateVisibility((byte)3);
        this.addPanel(this.introPanel, "Choose Section");
        // nodeMap is created after addPanel. This works because nothing is wrapped before
        // attachment.
        this.nodeMap = new HashMap();
    }

    /**
     * One checkbox per section, kept in nodeMap under the panel so disposeSection can find it. The
     * checkbox saves its value after being listed.
     */
    private void wrapSection(FieldGroup panel)
    {
        // Take no action if the panel is the intro panel.
        if(panel ==this.introPanel)
            return;

        // A section listed before (attachTo builds every tab again as a section is added) keeps
        // its box, whose tick is applied to the new tab.
        PriorityCheckbox listed =(PriorityCheckbox)this.nodeMap.get(panel);
        if(listed != null)
        {
            listed.onCellAdded(listed);
            return;
        }

        PriorityCheckbox node = new PriorityCheckbox(this,
            panel);

        this.nodeMap.put(panel, node);

        this.introPanel.addItem(node);

        node.saveValue();
        // The listed section is shown: its box (made inactive) is ticked and activated, to be unticked.
        node.setChecked(true);
        node.onActivated(true);
    }

    /**
     * A panel that was never wrapped has no checkbox and is skipped. Otherwise its checkbox is
     * unlisted and then restores the value it saved.
     */
    private void disposeSection(FieldGroup panel)
    {
        // Take no action if the panel is the intro panel.
        if(panel ==this.introPanel)
            return;

        PriorityCheckbox node =(PriorityCheckbox)this.nodeMap
            .remove(panel);
        if(node == null)
            return;

        this.introPanel.removeItem(node);
        node.restoreValue();
    }

    /**
     * For sections A and B this gives "...sections: <b>A</b>, <b>B</b>.<br><br>", then the prolog
     * and alert when not null, then the closing sentence.
     */
    String buildSummary(String prolog, String contextAlert)
    {
        StringBuffer sb = new StringBuffer(
            "The steps that follow belong to independent sections: ");

        // Retrieve the panels of this section pane.
        FieldGroup chilPanel =(FieldGroup)this.getFirstChild();

        while(chilPanel != null)
        {
            // Do not add the intro panel to list of section names.
            if(chilPanel ==this.introPanel)
            {
               chilPanel =(FieldGroup)chilPanel.getNextSibling();

                continue;
            }

            // Get the title of the panel and append it to the text.
            sb.append("<b>");
            sb.append(chilPanel.getTitle());
            sb.append("</b>");

            chilPanel =(FieldGroup)chilPanel.getNextSibling();

            if(chilPanel != null)
                sb.append(", ");
        }

        sb.append(".<br><br>");

        // Append prolog, if it exists.
        if(prolog != null)
            sb.append(prolog);

        // Append context alert, if it exists.
        if(contextAlert != null)
            sb.append(contextAlert);

        sb.append("<br><br>");
        sb.append(
            "To avoid seeing the steps in a section, " +
            "uncheck the check box.");

        return(sb.toString());
    }

    void showHelp(URL shelf, String helpFileName)
    {
        this.introPanel.showUrl(shelf, helpFileName);
    }

    // Reset the manager's status when the tabs gain focus.
    public void focusGained(FocusEvent fe)
    {
        // Focus on the tab pane resets the manager status.
        manager.setStatus(0, (String)null);
    }
}
