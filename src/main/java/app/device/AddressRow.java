/*
 * A table row whose single cell, column 0, is an IP address cell that getName reads back as a
 * String.
 */
package app.device;

class AddressRow
extends TableRowBase {
    private final DiagramModel owner;

    AddressRow(DiagramModel model, String string) {
        this.owner = model;
        // The cell starts with a null address.
        this.setCell(0, new IpAddressCell(null));
    }

    public String getName() {
        return (String)this.getCell(0).getValue();
    }
}
