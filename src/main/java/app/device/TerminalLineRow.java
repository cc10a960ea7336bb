/*
 * Wraps a line's type, password, privilege level and command as a four-column ListRow, passing
 * ListRow the int array {0}.
 */
package app.device;

class TerminalLineRow extends ListRow {
    
    private TerminalLineRow( String type, String password, String privLevel, String command) {
        super( new Object[]{ type, password, privLevel, command }, new int[]{ 0 } );
    }

    
    TerminalLineRow( String type, String password, String privLevel, String command, RowSource rs) {
        this( type, password, privLevel, command );
    }
}
