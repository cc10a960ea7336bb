/*
 * Dialog that creates an SNMPv3 user, or edits the selected one, in the user table it shares with
 * SnmpUserPanel. Loading fills the fields, taking them from the selected SnmpRow when modifying.
 * Saving validates the passwords, then either writes the changed fields back into that row or
 * builds DeviceCredentials and adds a new row. The row's fields are reused: read view holds the
 * group, write view the authentication algorithm, notify view the ACL, security level the password
 * and version the privacy password. The dialog only edits the table; SnmpUserPanel sends the
 * table's changes to the service when its page is saved.
 */
package app.device;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class SnmpUserDialog extends BasePage {

  private AclTarget userTable;

  private boolean modify;

  /**
   * Group choices from the groups tab; onSequenceLoad sorts this list in place and may append the
   * edited row's group to it.
   */
  private List groupNames;

  private CellHelper userNameField;

  private ComboField groupCombo;

  private NumericField aclField;

  private PasswordInput passwordField;

  private PasswordInput confirmPasswordField;

  private ComboField authCombo;

  private PasswordInput privacyPasswordField;

  private PasswordInput confirmPrivacyField;

  /**
   * True when the agent supports the crypto_image feature. It sets the dialog height to 300
   * instead of 225, enables the privacy fields and turns on the privacy checks in
   * validatePasswords.
   */
  private boolean privacyEnabled;

  private String[] algorithms;
  private final SnmpSettingsPage owner;

 
  public SnmpUserDialog(SnmpSettingsPage owner, AppContext context, AclTarget userTable, boolean modify,
      List groupNames, boolean privacyEnabled) {
    super(context, true);
    this.owner = owner;
    // The empty first entry means no authentication; selecting it disables every password field in
    // onCellAdded.
    algorithms = new String[] {
        "", "MD5", "SHA"
    };

    this.userTable = userTable;
    this.modify = modify;
    this.groupNames = groupNames;
    this.privacyEnabled = privacyEnabled;
  }

  public void buildComponents() {
    if (modify) {
      setTitle("Modify SNMP User");
      setHelpKey("snmpmusr");
    }
    else {
      setTitle("Create SNMP User");
      setHelpKey("snmpcusr");
    }

    setSize(300, (privacyEnabled ? 300 : 225));

    FieldGroup panel1 = new FieldGroup(2);
    FieldGroup panel2 = new FieldGroup(2);
    FieldGroup panel3 = new FieldGroup(2);
    FieldGroup panel4 = new FieldGroup(2);

    panel1.setTitle("");
    panel3.setTitle("Authentication");
    panel4.setTitle("Privacy Password");

    userNameField = new CellHelper("User Name :", 12);

    groupCombo = new ComboField("Group Name :");

    aclField = new NumericField("ACL [1-99]:", 5, 1L, 99L);
    aclField.setRequired(true);

    passwordField = new PasswordInput("Password :", 12);
    confirmPasswordField = new PasswordInput("Confirm Password :", 12);
    privacyPasswordField = new PasswordInput("Password :", 12);
    confirmPrivacyField = new PasswordInput("Confirm Password :", 12);
    authCombo = new ComboField("Authentication Algorithm :");

    // User names may not contain a space, slash or backslash; every password field rejects plus,
    // hash, space, percent, slash and question mark.
    userNameField.setInvalidChars(" /\\");
    passwordField.setInvalidChars("+# %/?");
    confirmPasswordField.setInvalidChars("+# %/?");
    privacyPasswordField.setInvalidChars("+# %/?");
    confirmPrivacyField.setInvalidChars("+# %/?");

    FieldGroup panel = new FieldGroup();
    panel.setStacked(true);
    addContent(panel);

    panel.addItem(panel1);
    panel.addItem(panel2);
    panel.addItem(panel3);
    panel.addItem(panel4);

    panel1.addItem(userNameField);
    panel1.addItem(groupCombo);
    panel1.addItem(aclField);

    panel3.addItem(authCombo);
    panel3.addItem(passwordField);
    panel3.addItem(confirmPasswordField);
    panel4.addItem(privacyPasswordField);
    panel4.addItem(confirmPrivacyField);

    panel4.setEnabled(privacyEnabled);

    panel1.setSequenceListener(this);

    userNameField.setValueListener(this);

    authCombo.setValueListener(this);
    authCombo.setCellListener(this);

    groupCombo.setValueListener(this);

    passwordField.setValueListener(this);
    confirmPasswordField.setValueListener(this);

    privacyPasswordField.setValueListener(this);
    confirmPrivacyField.setValueListener(this);

  }

  /**
   * Acts only on algorithm changes. A null or empty algorithm disables all four password fields.
   * If any of them still holds text, the user is asked whether to clear them, and declining leaves
   * the text in the disabled fields.
   */
  public void onCellAdded(BaseComponent2 comp) {
    if (comp == authCombo) {
      String authType = (String) authCombo.getSelectedItem();
      boolean enable = false;

      if (authType != null && ! authType.equals("")) {
        enable = true;
      }

      passwordField.setEnabled(enable);
      confirmPasswordField.setEnabled(enable);
      privacyPasswordField.setEnabled(enable);
      confirmPrivacyField.setEnabled(enable);

      if (!enable
          && ((! passwordField.isEmpty()) || (! confirmPasswordField.isEmpty())
              || (! privacyPasswordField.isEmpty()) || (! confirmPrivacyField.isEmpty()))
          && (confirm("Password will not be configured if no Authentication Algorithm \n"
              + "is selected. Do you want to clear the password fields ?"))) {
        passwordField.setValue("");
        confirmPasswordField.setValue("");
        privacyPasswordField.setValue("");
        confirmPrivacyField.setValue("");
      }
    }
  }

  public void onCellRemoved(BaseComponent2 comp) {
  }

  /**
   * An empty group selection is flagged on leaving the combo. Password and algorithm errors are
   * cleared for fields that changed (OK checks them again).
   */
  public void valueSet(BaseComponent2 comp) {
    if (comp == groupCombo) {
      String selectedGroup = (String) groupCombo.getSelectedItem();
      if (selectedGroup == null || selectedGroup.equals("")) {
        groupCombo.setError(true, "No group selected");
      }
    }
    else if (comp == passwordField || comp == confirmPasswordField || comp == authCombo) {
      // Errors are only cleared here, never set; validatePasswords sets them on save.
      if (passwordField.isChanged() && passwordField.isValid()) {
        passwordField.setError(false, null);
      }
      if (confirmPasswordField.isChanged() && confirmPasswordField.isValid()) {
        confirmPasswordField.setError(false, null);
      }
      if (authCombo.isChanged() && authCombo.isValid()) {
        authCombo.setError(false, null);
      }
    }
    else if (comp == privacyPasswordField || comp == confirmPrivacyField) {
      if (privacyPasswordField.isChanged() && privacyPasswordField.isValid()) {
        privacyPasswordField.setError(false, null);
      }
      if (confirmPrivacyField.isChanged() && confirmPrivacyField.isValid()) {
        confirmPrivacyField.setError(false, null);
      }
    }
  }

  /**
   * Flags an empty name, then returns true when the name has no error.
   */
  public boolean validateUserName() {
    String userName = userNameField.getText2();
    if (userName == null || userName.equals("")) {
      userNameField.setError(true, "No User name specified.");
    }

    return ! userNameField.isValid();
  }

  /**
   * Treats null text as empty. With an algorithm chosen, the password must be non-empty, at most
   * 64 characters and equal to its confirmation. These are checked in that order, so only the
   * first failure is shown; with no algorithm the password is not checked. Errors go on the
   * password fields, never on the confirmation fields. For example, MD5 with password abc and
   * confirmation abd fails with the mismatch message.
   */
  public boolean validatePasswords() {

    String algr = (String) authCombo.getSelectedValue();
    String pwd = passwordField.getText();
    String confPwd = confirmPasswordField.getText();

    if (algr == null) {
      algr = "";
    }
    if (pwd == null) {
      pwd = "";
    }
    if (confPwd == null) {
      confPwd = "";
    }
    boolean isValid = true;

    if (! algr.equals("")) {
      if (pwd.equals("")) {
        passwordField.setError(true, "Please specify password.");
        isValid = false;
      }
      else if (pwd.length() > 64) {
        passwordField.setError(true, "Password cannot contain more than 64 characters.");
        isValid = false;
      }
      else if (! pwd.equals(confPwd)) {
        passwordField.setError(true, "Password and Confirm Password do not match.");
        isValid = false;
      }
    }

    // Privacy checks run only when privacy is enabled: at most 64 characters and a matching
    // confirmation. A non-empty privacy password also needs a non-empty authentication password,
    // and that error is shown on the password field.
    if (privacyEnabled) {
      String privPwd = privacyPasswordField.getText();
      String confPrivPwd = confirmPrivacyField.getText();

      if (privPwd == null) {
        privPwd = "";
      }
      if (confPrivPwd == null) {
        confPrivPwd = "";
      }

      if (privPwd.length() > 64) {
        privacyPasswordField.setError(true, "Password cannot contain more than 64 characters.");
        isValid = false;
      }
      else if (! privPwd.equals(confPrivPwd)) {
        privacyPasswordField.setError(true, "Password and Confirm Password do not match.");
        isValid = false;
      }
      else if ((! privPwd.equals("")) && pwd.equals("")) {
        passwordField.setError(true, "Please specify password.");
        isValid = false;
      }
    }

    return isValid;
  }

  /**
   * When modifying, the first selected row supplies the values; the Modify button is enabled only
   * while a row is selected. Password fields always load empty, since no password is read from the
   * row.
   */
  public void onSequenceLoad(BaseComponent2 c) throws ValidationException {
    String snmpACL = "";
    String groupname = "";
    String password = "";
    String privacyPassword = "";

    if (modify) {
      SnmpRow row = (SnmpRow) userTable.getSelectedItems().get(0);

      userNameField.setValue(row.getName());
      userNameField.setEnabled(false);

      groupname = row.getReadView();
      snmpACL = row.getWriteView();
      if (row.getNotifyView() != null && ! row.getNotifyView().equals("")) {
        // The notify view is parsed as a number, so non-numeric text throws NumberFormatException;
        // an empty or null notify view leaves the ACL field unset.
        aclField.setValue(new Long(row.getNotifyView()));
      }
    }

    // A group named by the row but missing from the list is appended, so the combo can still
    // select it.
    if (groupname != null && ! groupname.equals("") && ! groupNames.contains(groupname)) {
      groupNames.add(groupname);
    }

    Collections.sort(groupNames);
    groupCombo.setOptions(groupNames);

    if (groupname != null && ! groupname.equals("")) {
      groupCombo.setSelectedItem((Object) groupname);
    }
    else {
      // With no group from a row, the first sorted name is selected. The list must not be empty,
      // which SnmpUserPanel ensures by not opening the dialog without groups.
      groupCombo.setSelectedItem(groupNames.get(0));
    }

    authCombo.setOptions(Arrays.asList(algorithms));

    // snmpACL holds the row's write view here and is used as the algorithm selection; when
    // creating it is empty, which selects no authentication.
    if (snmpACL != null) {
      authCombo.setSelectedItem((Object) snmpACL);
    }

    passwordField.setValue(password);
    confirmPasswordField.setValue(password);
    privacyPasswordField.setValue(privacyPassword);
    confirmPrivacyField.setValue(privacyPassword);
  }

  public boolean onSequenceSave(BaseComponent2 c) throws ValidationException {
    String snmpACL = "";
    String groupname = "";
    String password = "";
    String privacyPassword = "";
    String msg = "";
    String msg2 = "Adding an SNMPv3 user could cause a bootup delay,\ndo you wish to continue?";
    String acl = null;

    if (! validateUserName() || ! validatePasswords()) {
      return false;
    }

    // Modify copies into the selected row, in place, only the fields reported as changed, skipping
    // null values.
    if (modify) {
      SnmpRow row = (SnmpRow) userTable.getSelectedItems().get(0);

      if (groupCombo.isChanged()) {
        String groupName = (String) groupCombo.getSelectedValue();
        if (groupName != null) {
          row.setReadView(groupName);
        }
      }
      if (aclField.isChanged()) {
        acl = String.valueOf(aclField.getValue());
        if (acl != null) {
          row.setNotifyView(acl);
        }
      }
      if (authCombo.isChanged()) {
        String authType = (String) authCombo.getSelectedValue();
        if (authType != null) {
          row.setWriteView(authType);
        }
      }

      if (passwordField.isChanged()) {
        password = passwordField.getText();
        if (password != null) {
          row.setSecurityLevel(password);
        }
      }

      if (privacyPasswordField.isChanged()) {
        privacyPassword = privacyPasswordField.getText();
        if (privacyPassword != null) {
          row.setVersion(privacyPassword);
        }
      }

      userTable.setRange(0, userTable.size() - 1);
    }
    else {
      //create new entry
      String userName = userNameField.getText2();
      groupname = (String) groupCombo.getSelectedValue();
      acl = String.valueOf(aclField.getValue());
      String authentication = (String) authCombo.getSelectedValue();
      password = passwordField.getText();
      privacyPassword = privacyPasswordField.getText();

      DeviceCredentials cred =
          new DeviceCredentials(userName, groupname, "v3", authentication, acl, password,
              privacyPassword);

      // Names must be unique across all rows; a duplicate shows a warning and returns false.
      if (userExists(new SnmpRow(cred))) {
        showWarning("SNMP User " + cred.getUserName() + " already exists.");
        return false;
      }

      // Declining the bootup-delay question adds no row but still returns true.
      if (confirm(msg2)) {
        userTable.addEntry(new SnmpRow(cred));
      }
    }

    return true;
  }

  /**
   * Exact, case-sensitive comparison of the user name against every row, stopping at the first
   * match.
   */
  private boolean userExists(SnmpRow newUser) {
    Iterator iter = userTable.getAllRows().iterator();
    while (iter.hasNext()) {
      SnmpRow row = (SnmpRow) iter.next();
      if (newUser.getName().equals(row.getName())) {
        return true;
      }
    }
    return false;
  }
}
