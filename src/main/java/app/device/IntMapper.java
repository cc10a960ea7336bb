/*
 * Declares a single method that maps one int value to another.
 */
package app.device;

interface IntMapper {
   int map(int value);
}
