/*
 * Builds the qosmap page as one tabbed pane holding five groups: two CoS-DSCP map tasks, two DSCP
 * map tasks and a default task. Each group is built with the app context and this page.
 */
package app.device;

public class QosMapPage 
  	extends rz {
    protected void buildLayout() {
        setPageName("qosmap");
        
        TabbedSectionPane tabPanel = new TabbedSectionPane();
        addSection(tabPanel);
        tabPanel.addGroup(new QoSCosDscpMapTask(appContext, this, 0));
        tabPanel.addGroup(new QoSDscpMapTask(appContext, this, 1));
        tabPanel.addGroup(new QoSDefaultTask(appContext, this));
		tabPanel.addGroup(new QoSCosDscpMapTask(appContext, this, 1));
		tabPanel.addGroup(new QoSDscpMapTask(appContext, this, 0));
    }
}
