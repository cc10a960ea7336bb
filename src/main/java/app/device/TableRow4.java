/*
 * A table row of four string columns stored through BaseRow. It offers getters for the first three
 * columns and setters for the second and fourth.
 */
package app.device;

class TableRow4 extends BaseRow
{
    TableRow4(String f, String s, String t, String fo) {
        super(new String[] {f, s, t, fo}, new int[]{0});
    }

    public String getFirst() {
        return (String)getColumn(0);
    }

    public String getSecond() {
        return (String)getColumn(1);
    }

    public String getThird() {
        return (String)getColumn(2);
    }

    public void setSecond(String second) {
        setColumn(1, second);
    }

    public void setFourth(String fo) {
        setColumn(3, fo);
    }

}
