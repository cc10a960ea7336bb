/*
 * Holds one queue set as a 4x6 int matrix, one row per queue, with the queue number kept in column
 * 0. Queue numbers passed to setQueueValues, setRow and getRow are one-based and select rows 0 to
 * 3. The ConfigItem methods return fixed answers.
 */
package app.device;

public class QueueSet implements ConfigItem
{
    protected int qsetId;

    /*
     * A 4x6 Matrix, one row per queue; column 0 holds the queue number
     */
    protected int[][] queueMatrix;
    
    public QueueSet( int qsetId_) {

        qsetId = qsetId_;
        // Every cell is zero until it is set.
        queueMatrix = new int[4][6];
    }

    public void setFirstColumn( int[] col_) {

        for(int i = 0; i < 4; i++) {

            // Column 1 is filled from the first four elements of col_; a shorter array throws
            // ArrayIndexOutOfBoundsException.
            queueMatrix[i][1] = col_[i];
        }
    }

    public void setQueueValues( int queueNumber_, int[] values_) {

        // values_ supplies columns 2 to 5: queue 3 with {10,20,30,40} makes row 2 read {3,
        // unchanged, 10, 20, 30, 40}.
        for(int j = 2; j < 6; j++) {
          
            int i = queueNumber_ - 1;  // matrix is zero based
            queueMatrix[i][0] = queueNumber_;
            queueMatrix[i][j] = values_[j-2];
        }
    }

    public void setRow(int[] row_) {

        // row_[0] is the queue number and selects the row; all six values, that number included,
        // are stored.
        int i = row_[0] - 1;  // matrix is zero based

        for(int j = 0; j < 6; j++) {

            queueMatrix[i][j] = row_[j];
        }
    }

    public int getQsetId(){

        return qsetId;
    }

    public int[] getRow(int qset_) {

        // This returns the live row array, so writes to it change this queue set.
        return queueMatrix[qset_ -1];
    }

    public String toString() {

        StringBuffer buf = new StringBuffer();
        buf.append("Qset " + qsetId + "\n");
        for(int i = 0; i < 4; i++) {

            for(int j = 0; j < 6; j++) {

                buf.append(queueMatrix[i][j] + "  ");
            }

            buf.append("\n");
        }
        return buf.toString();
    }

  
    public boolean equals(Object item_) {

        return false;
    }

   
    public boolean hasSameName(ConfigItem item_) {

        return false;
    }


    public Object clone() {

        return null;
    }

   
    public void copyFrom(ConfigItem item_) {

    }
    
    
}
