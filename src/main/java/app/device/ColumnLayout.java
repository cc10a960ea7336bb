/*
 * Keeps the column set of a port table as nine slots, of which hidePriority and hidePower can drop
 * the priority and power slots. The visible titles and flags are packed from the slots still
 * shown, and each getter maps one slot to its packed position through columnIndex, giving NONE
 * once that slot is hidden. The hide calls change the shared arrays in place, so lists and
 * positions read afterwards reflect every hide made before.
 */
package app.device;

class ColumnLayout
        implements PortColumns {

    int INTERFACE = 0;
    int DESCRIPTION = 1;
    int STATUS = 2;
    int DUPLEX = 3;
    int SPEED = 4;
    int PORT_FAST = 5;
    int FLOW_CONTROL = 6;
    int PRIORITY = 7;
    int POWER = 8;
    int LAST_COLUMN = 9;
    int visibleCount = 9;
    int NONE = -1;
    /**
     * Which of the nine slots are shown; only the two hide methods clear entries.
     */
    private boolean visibleFlags[] = {
            true, true, true, true,
            true, true, true, true,
            true
    };
    /**
     * Per-slot flag that getVisibleFlags packs; the interface slot alone is false.
     */
    private boolean defaultFlags[] = {
            false, true, true, true,
            true, true, true, true,
            true
    };
    /**
     * Packed position of each slot, or -1 once hidden; starts as the identity mapping.
     */
    private int columnIndex[] = {
            INTERFACE, DESCRIPTION,
            STATUS, DUPLEX,
            SPEED, PORT_FAST,
            FLOW_CONTROL, PRIORITY,
            POWER
    };
    private String columnTitles[] = {
            "Interface", "Description",
            "Status", "Duplex",
            "Speed", "Port Fast",
            "Flow Control", "802.1p Priority",
            "Power"
    };

    public boolean[] getVisibleFlags() {
        // Packs defaultFlags of shown slots in order; with priority hidden the result has eight
        // entries, false first.
        boolean result[] = new boolean[visibleCount];
        int column = 0;
        for (int i = 0; i < defaultFlags.length; i++) {
            if (visibleFlags[i]) {
                result[column] = defaultFlags[i];
                column++;
            }
        }

        return result;
    }

    public String[] getVisibleTitles() {
        String result[] = new String[visibleCount];
        int column = 0;
        for (int i = 0; i < columnTitles.length; i++) {
            if (visibleFlags[i]) {
                result[column] = columnTitles[i];
                column++;
            }
        }

        return result;
    }

    public boolean[] getDefaultFlags() {
        // Only the first packed column is flagged; the rest default to false.
        boolean result[] = new boolean[visibleCount];
        result[0] = true;
        return result;
    }

    public void hidePower() {
        visibleFlags[POWER] = false;
        columnIndex[POWER] = -1;
        visibleCount--;
    }

    public void hidePriority() {
        visibleFlags[PRIORITY] = false;
        columnIndex[PRIORITY] = -1;
        // Power sits after priority, so hiding priority moves a still-shown power slot left, e.g.
        // from 8 to 7; once power is hidden its -1 is left alone.
        if (columnIndex[POWER] != -1) {
            columnIndex[POWER]--;
        }
        visibleCount--;
    }

    private int indexOf(int column) {
        if (column < 0 || column > LAST_COLUMN) {
            return NONE;
        } else {
            return columnIndex[column];
        }
    }

    public int getSpeedColumn() {
        return indexOf(SPEED);
    }

    public int getPortfastColumn() {
        return indexOf(PORT_FAST);
    }

    public int getTrunkColumn() {
        return indexOf(DUPLEX);
    }

    public int getDuplexColumn() {
        return indexOf(STATUS);
    }

    public int getNameColumn() {
        return indexOf(INTERFACE);
    }

    public int getEnabledColumn() {
        return indexOf(DESCRIPTION);
    }

    public int getVlanColumn() {
        return indexOf(POWER);
    }

    public int getNativeVlanColumn() {
        return indexOf(PRIORITY);
    }

    public int getStatusIndex() {
        return indexOf(FLOW_CONTROL);
    }

    public int getColumnSpan() {
        return 1;
    }
}
