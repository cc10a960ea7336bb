/*
 * Task node for one alarm profile, owned by an alarm profiles panel. A name containing
 * "defaultPort" gets its actions disabled and a read-only name cell. Any other name gets three
 * actions, the third labelled "Delete Profile".
 */
package app.device;

import java.util.List;

class ProfileActions extends TaskNode {

    public ProfileActions(AlarmProfilesPanel alarmprofilespanel, String s) {
        super(s);
        self = alarmprofilespanel;
        if(s.indexOf("defaultPort") != -1) {
            configureActions(false);
            getNameCell().setReadOnly(true);
        } else {
            configureActions(true);
        }
    }

    public void configureActions(boolean flag) {
        if(!flag) {
            setActionsEnabled(false);
        } else {
            addAction(0, false, "NOTHING");
            addAction(1, false, "NOTHING");
            addAction(2, true, "Delete Profile");
        }
    }

    public List getItems() {
        return getChildren();
    }

    private final AlarmProfilesPanel self;
}
