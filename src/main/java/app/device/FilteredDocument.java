/*
 * Plain text document that filters each inserted string character by character before storing it.
 * One character set governs the main text, and an optional second set governs only the first
 * character typed at position zero. Each set works in one of two modes: mode 0 keeps only listed
 * characters, and mode 1 drops listed characters. Rejected characters are discarded with at most
 * one beep per insert, and the survivors are inserted together.
 */
package app.device;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class FilteredDocument extends PlainDocument {
  private int mainMode; //0: allowed, 1: excluded
  private String mainChars = null;
  private int leadingMode; //0: allowed, 1: excluded
  private String leadingChars = null;

  /**
   * The chars given here become the main filter set, which insertString reads for every character
   * past the leading one.
   */
  FilteredDocument(int mode, String chars) {
    super();
    mainMode = mode;
    mainChars = chars;
  }

  private void applyMainFilter(int mode, String chars) {
    mainMode = mode;
    mainChars = chars;
  }

  private void applyLeadingFilter(int mode, String chars) {
    leadingMode = mode;
    leadingChars = chars;
  }

  public void insertString(int pos, String str, AttributeSet attr)
    throws BadLocationException {

    //check for matches, add string if okay
    char[] source = str.toCharArray();
    char[] result = new char[source.length];
    int j = 0;
    boolean warnNeeded = true;

    boolean allowed = true;
    boolean currentCharOk = true;
    int charCursor = 0;
    // The leading filter only applies to inserts at the very start of the text and only once a
    // leading set has been given. It skips characters until the first acceptable one, keeps that
    // one and stops. For example, with leading set "abc" in mode 0, inserting "1a2" drops '1',
    // keeps 'a' and passes "2" on to the main filter.
    if ((pos == 0) && (leadingChars != null)) { //apply leading chars mask
      for (int i = 0; i < source.length; i++) {
        currentCharOk = (leadingChars.indexOf(source[i]) >= 0) ? (leadingMode == 0) : (leadingMode == 1);
        allowed = currentCharOk;
        if (allowed) { //ok
          result[j++] = source[i];
          charCursor++;
          break;
        }

        if (warnNeeded == true) {
          Toolkit.getDefaultToolkit().beep();
          warnNeeded = false;
        }
        charCursor++;
      }
    }

    // If no leading character was accepted, charCursor equals the length and this filter is
    // skipped, so an empty string is inserted.
    if (source.length > charCursor) { //apply main chars filter
      for (int i = charCursor; i < source.length; i++) {
        currentCharOk = (mainChars.indexOf(source[i]) >= 0) ? (mainMode == 0) : (mainMode == 1);
        allowed = currentCharOk;
        if (allowed) { //ok
          result[j++] = source[i];
        } else if (warnNeeded == true) {
          Toolkit.getDefaultToolkit().beep();
          warnNeeded = false;
        }
      }
    }

    super.insertString(pos, new String(result, 0, j), attr);
  }

  //method for initialization
  static void setMainFilter(FilteredDocument doc, int mode, String chars) {
    doc.applyMainFilter(mode, chars);
  }

  static void setLeadingFilter(FilteredDocument doc, int mode, String chars) {
    doc.applyLeadingFilter(mode, chars);
  }

}
