/*
 * Line-config base whose subclasses answer a single yes-or-no check.
 */
package app.device;

public abstract class AbstractStatusCheck extends AbstractLineConfig {
    public abstract boolean check();
}
