/*
 * Bundles a string buffer with an index and a label. Other classes create one only through the
 * constructor that takes a NamedBufferAccess marker, which is ignored, and read the fields through
 * the static getters.
 */
package app.device;

class NamedBuffer {
    private StringBuffer buffer;
    private int index;
    private String label;

    private NamedBuffer(StringBuffer buff, int idx, String lbl) {
        this.buffer = buff;
        this.index = idx;
        this.label = lbl;
    }

    // Access constructor taking an unused marker argument.
    NamedBuffer(StringBuffer buff, int idx, String lbl, NamedBufferAccess access) {
        this(buff, idx, lbl);
    }

    static String getLabel(NamedBuffer nb) {
        return nb.label;
    }

    static StringBuffer getBuffer(NamedBuffer nb) {
        return nb.buffer;
    }

    static int getIndex(NamedBuffer nb) {
        return nb.index;
    }
}
