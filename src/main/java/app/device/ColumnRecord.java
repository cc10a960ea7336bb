/*
 * Holds sixteen string values in a RecordBase and exposes each one by its index through a typed
 * getter. Positions 1, 2 and 4 to 15 also get a setter that writes back through setValue.
 */
package app.device;

class ColumnRecord extends RecordBase {
    /**
     * Fields 0 to 7 are stored as given, so they may stay null. A null in fields 8 to 15 becomes
     * an empty string, so getters for columns 8 to 15 return "" rather than null for a value left
     * out at construction.
     */
    ColumnRecord(String field0, String field1, String field2, String field3, String field4, String field5,
            String field6, String field7, String field8, String field9, String field10, String field11, String field12,
            String field13, String field14, String field15) {
        // The values are stored in argument order, so column N is fieldN. A one-element int array
        // holding 0 is passed to the base constructor along with them.
        super(new String[] {
            field0, field1, field2, field3, field4, field5, field6, field7,
            field8 != null ? field8 : "", field9 != null ? field9 : "",
            field10 != null ? field10 : "", field11 != null ? field11 : "",
            field12 != null ? field12 : "", field13 != null ? field13 : "",
            field14 != null ? field14 : "", field15 != null ? field15 : "" },
                new int[] { 0 });
    }

    /**
     * Each getter casts the stored Object back to String. The cast holds because the constructor
     * and the setters store only strings at these indexes.
     */
    public String getColumn0() {
        return (String) getValue(0);
    }

    public String getColumn1() {
        return (String) getValue(1);
    }

    public void setColumn1(String field1) {
        setValue(1, field1);
    }

    public String getColumn2() {
        return (String) getValue(2);
    }

    public void setColumn2(String field2) {
        setValue(2, field2);
    }

    /**
     * Columns 0 and 3 have no setter here, so after construction they can only change through the
     * base class.
     */
    public String getColumn3() {
        return (String) getValue(3);
    }

    public String getColumn4() {
        return (String) getValue(4);
    }

    public void setColumn4(String field4) {
        setValue(4, field4);
    }

    public String getColumn5() {
        return (String) getValue(5);
    }

    public void setColumn5(String field5) {
        setValue(5, field5);
    }

    public String getColumn6() {
        return (String) getValue(6);
    }

    public void setColumn6(String field6) {
        setValue(6, field6);
    }

    public String getColumn7() {
        return (String) getValue(7);
    }

    public void setColumn7(String field7) {
        setValue(7, field7);
    }

    public String getColumn8() {
        return (String) getValue(8);
    }

    public void setColumn8(String field8) {
        setValue(8, field8);
    }

    public String getColumn9() {
        return (String) getValue(9);
    }

    public void setColumn9(String field9) {
        setValue(9, field9);
    }

    public String getColumn10() {
        return (String) getValue(10);
    }

    public void setColumn10(String field10) {
        setValue(10, field10);
    }

    public String getColumn11() {
        return (String) getValue(11);
    }

    public void setColumn11(String field11) {
        setValue(11, field11);
    }

    public String getColumn12() {
        return (String) getValue(12);
    }

    public void setColumn12(String field12) {
        setValue(12, field12);
    }

    public String getColumn13() {
        return (String) getValue(13);
    }

    public void setColumn13(String field13) {
        setValue(13, field13);
    }

    public String getColumn14() {
        return (String) getValue(14);
    }

    public void setColumn14(String field14) {
        setValue(14, field14);
    }

    public String getColumn15() {
        return (String) getValue(15);
    }

    public void setColumn15(String field15) {
        setValue(15, field15);
    }
}
