/*
 * One row of a task table built from a Tasklet, with cells for name, enabled check, target combo,
 * a status label and active check. onCellUpdated keeps the enabled box and target combo in step
 * and refreshes the owning TaskPanel's handler after each change. Setting and flag are copied at
 * construction so that isChanged can compare the values later given through setSetting and setFlag
 * with the originals, besides the base row's own cell changes.
 */
package app.device;

class TaskRow extends TableRowBase {

  private final int colName, colEnabled, colTarget, colStatus, colActive;

  private String  originalSetting, originalFlag, setting, flag, name;
  private CheckItem enabledBox, activeBox;
  private ComboField targetCombo;
  private LabelCell  statusLabel;
  private final TaskPanel  owner;

  TaskRow(TaskPanel parent, Tasklet tasklet) {
    super(new WDTaskTableCell[]{
      new LabelCell(tasklet.getName()),
      new CheckItem(),
      new ComboField(),
      new LabelCell(tasklet.getDescription()),
      new CheckItem()
     });

    owner = parent;
    colName = 0;
    colEnabled = 1;
    colTarget = 2;
    colStatus = 3;
    colActive = 4;
    enabledBox = (CheckItem)getCell(colEnabled);
    enabledBox.setSelected(tasklet.isEnabled());
    enabledBox.addListener(this);
    targetCombo = (ComboField)getCell(colTarget);
    targetCombo.setItems(parent.getTargetList());
    // The target gets a "(Global)" suffix only when it equals the panel's global value and is not
    // "None"; for example global "A" and target "A" show "A(Global)".
    if (!tasklet.getTargetName().equals(parent.getGlobalValue()) ||
        tasklet.getTargetName().equals("None")) {
      targetCombo.setValue(tasklet.getTargetName());
    } else {
      targetCombo.setValue(tasklet.getTargetName() + "(Global)");
    }
    targetCombo.addListener(this);
    statusLabel = (LabelCell)getCell(colStatus);
    // Converged and Locked show the description instead of the status word, compared ignoring
    // case; Executing also marks the owning panel as executing.
    if (tasklet.getStatus().equalsIgnoreCase("Converged") || tasklet.getStatus().equalsIgnoreCase("Locked")) {
      statusLabel.setTextSafely(tasklet.getDescription());
    } else {
      statusLabel.setTextSafely(tasklet.getStatus());
    }
    if (tasklet.getStatus().equalsIgnoreCase("Executing"))
      parent.setExecuting(true);
    activeBox = (CheckItem)getCell(colActive);
    activeBox.setSelected(tasklet.isActive());
    // An active tasklet has its target and enabled box locked.
    if (tasklet.isActive()) {
      targetCombo.setEnabled(false);
      enabledBox.setEnabled(false);
    }
    activeBox.addListener(this);
    name = tasklet.getName();
    setting = tasklet.getSetting();
    originalSetting = tasklet.getSetting();
    flag = tasklet.getFlag();
    originalFlag = tasklet.getFlag();
  }

  public String getName(){
    return name;
  }

  public CheckItem getEnabledBox(){
    return enabledBox;
  }

  public ComboField getTargetCombo(){
    return targetCombo;
  }

  public CheckItem getActiveBox() {
    return activeBox;
  }

  public String getSetting(){
    return setting;
  }

  public String getFlag(){
    return flag;
  }

  public void setSetting(String newSetting){
    setting = newSetting;
  }

  public void setFlag(String newFlag){
    flag = newFlag;
  }

  public void refreshStatus(Tasklet tasklet){
    statusLabel = (LabelCell)getCell(colStatus);
    if (tasklet.getStatus().equalsIgnoreCase("Converged") || tasklet.getStatus().equalsIgnoreCase("Locked")) {
      statusLabel.setTextSafely(tasklet.getDescription());
    } else {
      statusLabel.setTextSafely(tasklet.getStatus());
    }
    if (tasklet.getStatus().equalsIgnoreCase("Executing"))
      owner.setExecuting(true);
  }


  public void onCellUpdated(BaseComponent2 comp) {
    if (comp == enabledBox) {
      // Checking the box picks the panel's global value, else the global target combo's current
      // value, each with "(Global)", else "None"; unchecking always sets "None".
      if  (enabledBox.isChecked()){
        if (!owner.getGlobalValue().equals("None")) {
          targetCombo.setValue(owner.getGlobalValue() + "(Global)");
        } else if (!owner.getGlobalTarget().getValue().equals("None")) {
          targetCombo.setValue(owner.getGlobalTarget().getValue() + "(Global)");
        } else {
          targetCombo.setValue("None");
        }
      } else {
        targetCombo.setValue("None");
      }
    } else if (comp == targetCombo) {
      // Choosing "None" unchecks the box only while the box is disabled; any other target checks
      // it.
      if (((String)targetCombo.getValue()).equals("None")) {
        if  (!enabledBox.isEnabled())
          enabledBox.setChecked(false);
      } else {
        enabledBox.setChecked(true);
      }
    }
    // Every update, from either cell, refreshes the owner's handler.
    owner.getPanelHandler().refresh();
  }

  public boolean isChanged() {
    if (super.isChanged())
      return true;
    return !(originalSetting.equals(setting)) || !(originalFlag.equals(flag)) ;
   }

  /**
   * These report whether the cell changed since load, not whether it is checked or chosen.
   */
  public boolean isEnabledSelected() {
    return enabledBox.isChanged();
  }

  public boolean isTargetSelected() {
    return targetCombo.isChanged();
  }

  public boolean isActiveSelected() {
    return activeBox.isChanged();
  }

  public boolean isSettingChanged() {
    return !(originalSetting.equals(setting)) ;
  }

  public boolean isFlagChanged() {
    return !(originalFlag.equals(flag)) ;
  }

}
