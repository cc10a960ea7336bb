/*
 * An empty class with no members beyond those Object gives.
 */
package app.device;

public class ConfigTarget {
}
