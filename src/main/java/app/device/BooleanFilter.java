/*
 * Declares one boolean test for implementations to define.
 */
package app.device;

public interface BooleanFilter {
    boolean test(boolean value);
}
