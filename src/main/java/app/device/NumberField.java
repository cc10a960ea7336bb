/*
 * Editable table or form cell holding a Long, with a pending value and a committed originalValue.
 * Without a text field, setValue commits at once; with a field, edits stay pending until
 * commitText or applyValue. Table editing works through createEditorComponent, readComponent and
 * updateTableCell. validate checks the typed text against an inclusive range, and passesFilter
 * tests the pending value's decimal text.
 */
package app.device;

import java.awt.event.ActionListener;
import java.awt.event.FocusListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;

/**
 * Cell holding a Long. value is the pending edit, which getDisplayValue returns and a table shows,
 * and originalValue the committed value. Null means empty.
 */
public class NumberField extends TextEditorHolder implements WDTaskTableCell {
  protected Long value, originalValue;
  /**
   * The bounds are inclusive; setRange swaps reversed arguments, so setRange(10, 1) stores 1 as
   * the minimum and 10 as the maximum.
   */
  private long minValue, maxValue; //range limits
  /**
   * Read only by acceptsEmpty and set by allowEmpty; validate consults emptyValueOk instead.
   */
  protected boolean emptyAllowed = false;
  private CellContainer owner = null;
  /**
   * Only stored and returned here; nothing in this class reads it.
   */
  private boolean modified = false;
  /**
   * Created on the first createEditorComponent call and reused; each new editor field re-points it
   * at its own field and source cell.
   */
  private CellDocumentListener docListener;

  public NumberField(String name) {
    this(name, null, Long.MIN_VALUE, Long.MAX_VALUE);
  }

  public NumberField(String name, long value) {
    this(name, new Long(value), Long.MIN_VALUE, Long.MAX_VALUE);
  }

  public NumberField(String name, long min, long max) {
    this(name, null, min, max);
  }

  public NumberField(String name, long value, long min, long max) {
    this(name, new Long(value), min, max);
  }

  public NumberField(String name, Long value, long min, long max) {
    super(name, 9, (value == null) ? "" : value.toString());
    this.value = value;
    // Both start equal, so a new cell reports isChanged false.
    originalValue = value;
    setRange(min, max);
    // A minus sign is admitted so negatives can be typed; setAllowNegative can remove it.
    setAllowedChars("-0123456789");
    if (textField != null) {
      updateDisplay(null);
    }
  }

  protected void updateTextField() {
    // Skipping identical text avoids a needless setText, which would replace the document contents
    // and fire its listeners again.
    if (value == null || textField.getText().equals(value.toString())) {
      return;
    }
    textField.setText(value.toString());
  }

  public void setRange(long min, long max) {
    if (min <= max) {
      minValue = min;
      maxValue = max;
    } else {
      minValue = max;
      maxValue = min;
    }
  }

  public void setValue(long newValue) {
    value = new Long(newValue);
    // With no text field there is nothing to edit, so the value counts as committed at once.
    if (textField == null) {
      originalValue = value;
    } else {
      updateDisplay(null);
    }
  }

  public void setValue(Long newValue) {
    value = newValue;
    if (textField == null) {
      originalValue = value;
    } else {
      updateDisplay(null);
    }
  }

  public Long getValue() {
    return value;
  }

  /** An edit: the committed value stays, so the cell counts as changed until committed. */
  public void setEditedValue(Object newValue) {
    // Saving and restoring originalValue keeps the committed value even without a text field,
    // where setValue would overwrite it. Text that does not parse as a long throws
    // NumberFormatException.
    Long committed = originalValue;
    setValue(newValue == null ? null : Long.valueOf(newValue.toString()));
    originalValue = committed;
  }

  public Long getOriginalValue() {
    return originalValue;
  }

  public boolean isChanged() {
    // The reference check covers both null and the same object; otherwise Long.equals compares
    // numbers, so two separate Long objects holding 5 are unchanged.
    if (originalValue == value) { //possibly both are null
      return false;
    }
    if (originalValue == null) { //then value is not null
      return true;
    } else { //originalValue is not null
      return !originalValue.equals(value);
    }
  }

  protected Object getEditValue() {
    return value;
  }

  protected void reset() {
    // Discards the pending edit by going back to the committed value.
    value = originalValue;
  }

  /**
   * The argument is ignored; the field shows the pending value, or empty text when it is null.
   */
  public void updateText(Object o) {
    if (textField == null) {
      return;
    }
    if (value == null) {
      setText("");
    } else {
      setText(value.toString());
    }
  }

  /**
   * Text that does not parse as a long commits as null instead of throwing. This includes empty
   * text. A cell of a table row is committed by its table: the text typed into it is the row's edit.
   */
  public void commitText() {
    if (textField == null || getRow() != null) {
      return;
    }
    try {
      // Leading zeros and a sign parse as usual, so "007" commits 7 and "-3" commits -3.
      originalValue = Long.valueOf(getText2());
    } catch (NumberFormatException e) {
      originalValue = null;
    }
  }

  public boolean validate() {
    String text;
    // Without a text field, the committed value is checked; with one, the typed text is checked.
    if (textField == null) {
      text = (originalValue == null) ? "" : originalValue.toString();
    } else {
      text = getText2();
    }
    boolean error = false;
    String errorMessage = "";

    if (text.equals("")) {
      if (!emptyValueOk) {
        error = true;
        errorMessage = "Value must be specified";
      }
    } else {
      try {
        // For range 1 to 10, typing "12" yields "Value (12) is out of range: [1-10]."; a lone "-"
        // is a format error.
        long value = Long.parseLong(text);
        error = (value < minValue || value > maxValue);
        if (error) {
          errorMessage = "Value (" + value + ") is out of range: [" + minValue + "-" + maxValue + "].";
        }
      } catch (NumberFormatException e) {
        error = true;
        errorMessage = "Incorrect number format.";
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

  public void setAllowNegative(boolean allowNegative) {
    // Only which characters can be typed changes; validate still enforces the stored range.
    if (allowNegative) {
      setAllowedChars("-0123456789");
    } else {
      setAllowedChars("0123456789");
    }
  }

  public void setError(boolean error, String errorMessage) {
    // Without a text field, only the message is kept, cleared to null when there is no error.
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

  public DefaultCellEditor createCellEditor(BaseComponent2 targetCell) {
    // The target cell is ignored; the editor always wraps this cell's own text field.
    return new LongCellEditor(this, textField);
  }

  /**
   * Reuses the given component if there is one, otherwise creates a new field. Either way the
   * field shows the edited value.
   */
  public JComponent createComponent(Object component) {
    JTextField tf = null;
    if (component == null) {
      tf = new JTextField();
    } else {
      tf = (JTextField) component;
    }
    // The pending value is shown, with null as empty text.
    tf.setText((value == null) ? "" : value.toString());
    return tf;
  }

  public JComponent createEditorComponent(WDTaskTableCell sourceCell, final ActionListener listener, FocusListener focusListener) {
    final JTextField field = new JTextField();
    // Sharing this cell's document, when it has one, gives the editor the same character
    // filtering.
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
    // The listener is attached before setText, so the initial text already reaches it.
    field.getDocument().addDocumentListener(docListener);
    docListener.setCell(sourceCell);
    docListener.setField(field);

    field.setText(sourceValueStr);
    field.addActionListener(listener);
    field.addFocusListener(focusListener);
    return field;
  }

  public Object readComponent(JComponent component) {
    JTextField field = (JTextField) component;
    String text = field.getText();
    // Empty text and text that is not a long both read as null.
    if (text == null || text.equals("")) {
      return null;
    }
    Long value;
    try {
      value = Long.valueOf(text);
    } catch (NumberFormatException nfe) {
      value = null;
    }
    return value;
  }

  public WDTaskTableCell createCopy(String name) {
    // The copy gets the same range but no value.
    NumberField c = new NumberField(name, minValue, maxValue);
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
    // Mode 0 sets nothing and returns false. Mode 1 copies the source cell's value, or this cell's
    // own when no source is given. Any other mode clears the target.
    if (editMode == 0) {
      return false;
    }
    //otherwise it's time to set values
    NumberField targetCell = ((NumberField) table.getCell(row));
    targetCell.setEditing(true);
    if (editMode == 1) {
      if (sourceCell != null) {
        String valueStr = null;
        // The value comes from sourceCell. Its text must parse as a long, or Long.valueOf throws.
        Object valueObj = sourceCell.getDisplayValue();
        if (valueObj != null) {
          valueStr = valueObj.toString();
        }
        // The value is set as a pending edit on the target cell.
        targetCell.setValue((valueStr == null) ? null : Long.valueOf(valueStr));
      } else { //use this as source
        targetCell.setValue((Long) getDisplayValue());
      }
    } else {
      targetCell.setValue((Long) null);
    }
    return true;
  }

  public Object getDisplayValue() {
    return value;
  }

  public Object getValueObject() {
    return value;
  }

  //View control
  public void setCommittedValue(Object value) {
    // The committed value is parsed from its text, so a non-numeric object throws. refresh and
    // onValueChanged run after it is stored so they see the new value.
    originalValue = (value == null) ? null : Long.valueOf(value.toString());
    refresh();
    onValueChanged();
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

  public boolean passesFilter(CellValidator validator) {
    // A null validator accepts everything; otherwise the validator gets the pending value's
    // decimal text, or null.
    if (validator == null) {
      return true;
    }
    Object value = getDisplayValue();
    return validator.accepts((value == null) ? null : value.toString());
  }

  public void applyValue(Object newValue) {
    Long _newValue = null;
    if (newValue != null) {
    try {
      // Text that does not parse commits as null, just as a null argument does.
      _newValue = Long.valueOf(newValue.toString());
    } catch (NumberFormatException e) {
      _newValue = null;
    }
    }
    boolean changed = false;
    if (_newValue != null) {
      changed = !_newValue.equals(originalValue);
    } else { //newValue == null
      changed = (originalValue != null);
    }
    // When the committed value is unchanged, nothing refreshes; for example, originalValue 5 and
    // newValue "5" return here.
    if (!changed) {
      return;
    }
    originalValue = _newValue;
    CellContainer owner = getOwner();
    // The new value stays committed even when there is no owner or editable to refresh.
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
