/*
 * Extends CliSource with two list lookups, by query and by name.
 */
package app.device;

import java.util.List;

public interface SwitchQuery extends CliSource{

  List queryList(String query);
  List queryListByName(String query);
}
