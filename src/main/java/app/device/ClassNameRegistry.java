/*
 * Registers four pairs of class names with the inherited object factory as soon as the registry is
 * constructed.
 */
package app.device;

public class ClassNameRegistry extends ObjectFactory {

  public ClassNameRegistry() {
    register("app.device.NamedValueSource", "app.device.LineSpeedCommands");
    register("x.agq", "x.agw");

    register(
      "x.agu",
      "x.ahv");
    register(
      "app.device.agr",
      "app.device.SwitchPortSettings");
  }
}
