/*
 * General text cell with a pending value and a committed originalValue, both held as text. Without
 * a text field, setText, setValue and getText2 work directly on the committed text; with a field,
 * typing commits through valueUpdated unless the cell belongs to a table row. Table editing works
 * through createEditorComponent, readComponent and updateTableCell. validate only enforces
 * emptyValueOk, which subclasses turn off after this constructor runs.
 */
package app.device;

import java.awt.event.ActionListener;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;

/**
 * Text cell. value is the pending edit, which getDisplayValue returns and a table shows, and
 * originalValue the committed text. Empty text is accepted by default.
 */
public class StringTextCell extends TextEditorHolder implements WDTaskTableCell {
  protected String value, originalValue;
  protected boolean emptyAllowed = false;

  private CellContainer owner = null;
  private boolean modified = false;
  private CellDocumentListener docListener;


  public StringTextCell() {
    this(null, 0, "");
  }

  public StringTextCell(String name, int columns) {
    this(name, columns, "");
  }

  public StringTextCell(String name, int columns, String value) {
    super(name, columns, value);
    // Both fields hold their own copyText result rather than sharing one reference.
    this.value = copyText(value);
    originalValue = copyText(value);
    // Subclasses such as address cells reset this to false after calling this constructor.
    emptyValueOk = true;
  }

  protected void updateTextField() {
    // Skipping identical text avoids a setText that would refire the document listeners.
    if (value == null || textField.getText().equals(value)) {
      return;
    }
    textField.setText(value);
  }

  public void setText(String value) {
    // With no text field, the text is committed directly.
    if (textField == null) {
      originalValue = copyText(value);
    } else {
      super.setText(value);
    }
  }

  public String getText2() {
    // With no text field, the committed text is the only text, so validate and callers still get a
    // value.
    if (textField == null) {
      return originalValue;
    } else {
      return super.getText2();
    }
  }

  public void setValue(String newValue) {
    value = copyText(newValue);
    // With no text field there is nothing to edit, so the value is committed at once.
    if (textField == null) {
      originalValue = value;
    } else {
      updateDisplay(null);
    }
  }

  public String getValue() {
    return value;
  }

  /** An edit: the committed text stays, so the cell counts as changed until committed. */
  public void setEditedValue(Object newValue) {
    // Saving and restoring originalValue keeps the committed text even without a text field, where
    // setValue would overwrite it.
    String committed = originalValue;
    setValue(newValue == null ? null : newValue.toString());
    originalValue = committed;
  }

  public String getOriginalValue() {
    return originalValue;
  }

  public boolean isChanged() {
    // A null committed value against empty text counts as changed.
    if (originalValue == null) {
      return value != null;
    } else {
      return !originalValue.equals(value);
    }
  }

  protected Object getEditValue() {
    return value;
  }

  protected void reset() {
    value = originalValue;
  }

  public void updateText(Object o) {
    // The argument is ignored; the field is set to the pending value.
    if (textField == null) {
      return;
    }
    setText(value);
  }

  /** Typed text is at once the cell's value as the pages' validators and saves read it (getOriginalValue). */
  public void valueUpdated() {
    // commitText runs first, so getOriginalValue already returns the typed text by the time
    // super.valueUpdated runs.
    commitText();
    super.valueUpdated();
  }

  /** A cell of a table row is committed by its table: the text typed into it is the row's edit. */
  public void commitText() {
    if (textField == null || getRow() != null) {
      return;
    }
    originalValue = getText2();
  }

  public boolean validate() {
    String text = getText2();
    boolean error = false;
    String errorMessage = "";

    // Only emptiness is checked, with null treated as empty; any non-empty text passes.
    if (text == null || text.equals("")) {
      if (!emptyValueOk) {
        error = true;
        errorMessage = "Value must be specified";
      }
    }

    setError(error, errorMessage);
    return !error;
  }

  boolean acceptsEmpty() {
    if (emptyAllowed) {
      return true;
    }
    return super.acceptsEmpty();
  }

  public void setError(boolean error, String errorMessage) {
    if (textField == null) {
      if (error) {
        this.errorMessage = errorMessage;
      } else {
        this.errorMessage = null;
      }
    } else {
      super.setError(error, errorMessage);
    }
  }

  public void setEditable(boolean editable) {
    // Without a text field, only the editable flag is recorded.
    if (textField == null) {
      setEditableField(editable);
    } else {
      super.setEditable(editable);
    }
  }

  public JComponent createComponent(Object component) {
    JTextField tf = null;
    if (component == null) {
      tf = new JTextField();
    } else {
      tf = (JTextField) component;
    }
    tf.setText(value);
    return tf;
  }

  /**
   * Shares this cell's document, when it has one, and fills the field from the source cell's
   * display value, or with empty text when there is none.
   */
  public JComponent createEditorComponent(WDTaskTableCell sourceCell, ActionListener listener, FocusListener focusListener) {
    JTextField field = new JTextField();
    if (document != null) {
      field.setDocument(document);
    }

    String sourceValueStr = "";
    if (sourceCell != null) {
      Object sourceValue = sourceCell.getDisplayValue();
      if (sourceValue != null) {
        sourceValueStr = sourceValue.toString();
      }
    }

    //add document listener, but reuse it if already created
    if (docListener == null) {
      docListener = new CellDocumentListener(this);
    }
    // The listener is pointed at the new cell and field before it is attached and before setText,
    // so the initial text already reaches it with the right targets.
    docListener.setCell(sourceCell);
    docListener.setField(field);
    field.getDocument().addDocumentListener(docListener);
    field.setText(sourceValueStr);
    field.addActionListener(listener);
    field.addFocusListener(focusListener);
    return field;
  }

  public Object readComponent(JComponent component) {
    // Returns the raw text, so empty text stays an empty string rather than becoming null.
    return ((JTextField) component).getText();
  }

  public Object getDisplayValue() {
    return value;
  }

  public Object getValueObject() {
    return value;
  }

  //View control
  public void setCommittedValue(Object value) {
    originalValue = (String) value;
    refresh();
    onValueChanged();
  }

  public boolean passesFilter(CellValidator validator) {
    if (validator == null) {
      return true;
    }
    // Unlike NumberField, the validator sees the committed text, not the pending edit.
    return validator.accepts(originalValue);
  }

  public WDTaskTableCell createCopy(String name) {
    // The copy always has 15 columns and empty text, whatever this cell's settings are.
    StringTextCell c =  new StringTextCell(name, 15);
    // A custom document is not shared; the copy gets a fresh one from createDocument and listens
    // to it itself.
    if (document != null) {
      AbstractDocument dupDocument = createDocument();
      JTextField dupTextField = (JTextField) c.getComponent();
      dupTextField.setDocument(dupDocument);
      dupDocument.addDocumentListener(c);
    }
    return c;
  }

  public boolean updateTableCell(WDTaskTable table, int row, WDTaskTableCell sourceCell) {
    int editMode = table.getEditMode();
    // Mode 0 sets nothing and returns false. Mode 1 copies the source cell's text, or this cell's
    // current text when no source is given. Any other mode clears the target to "".
    if (editMode == 0) {
      return false;
    }
    //otherwise it's time to set values
    StringTextCell targetCell = (StringTextCell) table.getCell(row);
    if (editMode == 1) {
      if (sourceCell != null) {
        // The source cell's display value must be non-null here, or toString throws.
        String valueStr = sourceCell.getDisplayValue().toString();
        targetCell.setValue(valueStr);
      } else { //use this as source
        // getText2 returns the typed text when a field exists, otherwise the committed text.
        targetCell.setValue(getText2());
      }
    } else {
      targetCell.setValue("");
    }
    return true;

  }

  public void setModified(boolean flag) {
    modified = flag;
  }

  public boolean getModified() {
    return modified;
  }

  public void allowEmpty() {
    emptyAllowed = true;
  }

  public void setOwner(CellContainer owner) {
    this.owner = owner;
  }

  public CellContainer getOwner() {
    return owner;
  }

  public void applyValue(Object newValue) {
    // Any object commits as its toString text, with no parsing.
    String _newValue = (newValue == null) ? null : newValue.toString();
    boolean changed = false;
    if (_newValue != null) {
      changed = !_newValue.equals(originalValue);
    } else { //newValue == null
      changed = (originalValue != null);
    }
    // When the committed text is unchanged, nothing refreshes; the new text stays committed even
    // without an owner or editable.
    if (!changed) {
      return;
    }
    originalValue = _newValue;
    CellContainer owner = getOwner();
    if (owner == null) {
      return;
    }
    EditableCell ec = owner.getEditable();
    if (ec == null) {
      return;
    }
    refresh();
    ec.refresh();
  }
}
