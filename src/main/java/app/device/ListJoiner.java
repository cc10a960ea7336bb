/*
 * Joins the string items with ", ": ["a", "b", "c"] gives "a, b, c" and an empty list gives "".
 * Every item must be a String.
 */
package app.device;

import java.util.List;

public class ListJoiner
{
  public String text;
  public List items;
  
  public String joinItems()
  {
    String s = new String("");
    for (String t : (List<String>) items) {
      s = appendItem(s, t);
    }
    return s;
  }
  
  private String appendItem(String s, String t)
  {
    // An empty accumulator restarts the text, so ["", "b"] gives "b" with no leading separator.
    if ((s == null) || (s.equals(""))) {
      return t;
    }
    return s + ", " + t;
  }
}
