/*
 * A keyed table row with five cells: port id, a Boolean flag, status, speed and duplex, keyed on
 * column 0.
 */
package app.device;

class PortStatusRow
extends KeyedTableRow {
    private PortStatusRow(String string, Boolean bl, String string2, String string3, String string4) {
        super(new Object[]{string, bl, string2, string3, string4}, new int[]{0});
    }

    public String getPortId() {
        return (String)this.getCell(0);
    }

    public String getStatus() {
        return (String)this.getCell(2);
    }

    public String getSpeed() {
        return (String)this.getCell(3);
    }

    public String getDuplex() {
        return (String)this.getCell(4);
    }

    /**
     * Only status and speed have setters, so the port id, flag and duplex stay as constructed.
     */
    public void setStatus(String string) {
        this.setCell(2, string);
    }

    public void setSpeed(String string) {
        this.setCell(3, string);
    }

    /**
     * Package code builds rows through this constructor, which forwards to the private one.
     */
    PortStatusRow(String string, Boolean bl, String string2, String string3, String string4, PortStatusRowAccess access) {
        this(string, bl, string2, string3, string4);
    }
}
