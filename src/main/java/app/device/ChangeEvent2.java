package app.device;

import java.util.EventObject;

/**
 * Tells a page that a value it depends on changed.
 */
public class ChangeEvent2 extends EventObject {
    public ChangeEvent2(Object source) {
        super(source);
    }
}
