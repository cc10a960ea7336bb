package app.device;

/**
 * Registers four name pairs with the factory when constructed.
 */
public class ClassNameRegistry extends ObjectFactory {

  public ClassNameRegistry() {
    register("x.agg", "x.aha");
    register("x.agq", "x.agw");

    register(
      "x.agu",
      "x.ahv");
    register(
      "x.agr",
      "x.ahi");
  }
}
