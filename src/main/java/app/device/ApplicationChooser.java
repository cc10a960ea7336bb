/*
 * Defines a new application from a name, a protocol and a port, and adds it to a list and a
 * selector that the caller shares. Add checks the input, builds an ApplicationDef and refuses
 * duplicates. It then appends the entry to the list and makes it selected, changing both shared
 * objects in place.
 */
package app.device;

import java.util.List;

/**
 * Defines an application the Data wizard does not list: its name, protocol and port. Add puts it
 * in the wizard's list of applications and among the selected ones of its selector.
 */
public class ApplicationChooser extends BasePage implements CellEventListener
{
  private final List applications;
  private final ListSelector selector;
  private StringTextCell nameField;
  private ComboField protocolField;
  private LongTextCell portField;
  private ShowCliLink addButton;

  public ApplicationChooser(AppContext context, List applications, ListSelector selector)
  {
    super(context);
    this.applications = applications;
    this.selector = selector;
  }

  protected void buildComponents()
  {
    setTitle("Define New Application");
    nameField = new StringTextCell("Name:", 20);
    protocolField = new ComboField("Protocol:", new Object[] { "tcp", "udp" }, "tcp");
    // The port field's validate enforces this range from 1 to 65535.
    portField = new LongTextCell("Port:", 1L, 65535L);
    addButton = new ShowCliLink("Add", null);
    addButton.addCellListener(this);
    addField(nameField);
    addField(protocolField);
    addField(portField);
    addField(addButton);
  }

  /** Add was clicked. */
  public void onCellAdded(BaseComponent2 c)
  {
    String name = nameField.getText().trim();
    if (name.length() == 0 || !portField.validate()) {
      showError("Give the application a name and a port from 1 to 65535.");
      return;
    }
    ApplicationDef app = new ApplicationDef(protocolField.getSelectedText(), name,
      Integer.parseInt(portField.getText().trim()));
    // Equality compares only protocol and port, so tcp port 80 named "http" counts as a duplicate
    // of tcp port 80 named "web".
    if (applications.contains(app)) {
      showError("The application is already listed.");
      return;
    }
    applications.add(app);
    // Items are reset before the selection so that the new entry exists when it is selected;
    // valueUpdated then notifies listeners.
    selector.setItems(applications);
    List selected = selector.getSelected();
    selected.add(app);
    selector.setSelectedItems(selected);
    selector.valueUpdated();
    // Only the name is cleared; the protocol and port keep their values for the next entry.
    nameField.setText("");
  }
}
