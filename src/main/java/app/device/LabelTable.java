/*
 * An empty class, declaring no fields, constructors or methods of its own.
 */
package app.device;

public class LabelTable {
}
