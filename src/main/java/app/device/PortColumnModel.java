package app.device;

/**
 * Every array below is indexed by the same column indexes 0 to 8, so the entries must stay in the
 * same order.
 */
class PortColumnModel
{
  // Column indexes
  // base column values
  int interfaceIndex = 0;
  int descriptionIndex = 1;

  // LRE Port - LRE Cpe columns
  int lreLinkIndex = 2;

  // Ethernet Port - non-LRE columns
  int ethernetIndex = 3;

  // Ethernet columns
  int duplexIndex = 4;
  int speedIndex = 5;

  // Power
  int powerStateIndex = 6;
  int powerWattsIndex = 7;
  int powerDeviceIndex = 8;

  int lastColumnIndex = 9;

  /**
   * Must equal the number of true entries in columnVisible, because getVisibleTitles sizes its
   * result by it.
   */
  int visibleCount = 9;
  int invalidIndex = -1;

  // Default is to show all columns
  private boolean[] columnVisible =
    {
      true, true, true, true, true, true, true, true, true};

  // All false by default
  private boolean[] columnDefaults =
    {
      false, false, false, false, false, false, false, false, false};

  // Column position index for showing on table, -1 means not applicable
  private int[] columnPositions =
    {
      interfaceIndex,
      descriptionIndex,
      lreLinkIndex,
      ethernetIndex,
      duplexIndex,
      speedIndex,
      powerStateIndex,
      powerWattsIndex,
      powerDeviceIndex};

  // Column titles, order must be the same as
  // is used in columnVisible, columnDefaults and columnPositions
  private String[] columnTitles =
    {
      "Interface",
      "Description",
      "LRE Link",
      "Ethernet Link",
      "Duplex",
      "Speed", "Power State", "Power Watts", "Power Device"};

  /**
   * The no-argument constructor passes false, so only new PortColumnModel(true) keeps the LRE Link
   * column.
   */
  public PortColumnModel(boolean haveSwitchColumns)
  {
    if (!haveSwitchColumns)
      hideSwitchColumns();
  }

  public PortColumnModel()
  {
    this(false /* Don't Have Switch Columns */
    );
  }

  public String[] getVisibleTitles()
  {
    String[] visibleTitles = new String[visibleCount];
    int index = 0;
    for (int i = 0; i < columnTitles.length; i++)
    {
      if (columnVisible[i])
        visibleTitles[index++] = columnTitles[i];
    }
    return visibleTitles;
  }

  /**
   * Sets the position to -1 and shifts the later power columns one place left.
   */
  public void hidePowerState()
  {
    columnVisible[powerStateIndex] = false;
    columnPositions[powerStateIndex] = -1;
    visibleCount--;
    if (columnPositions[powerWattsIndex] != -1)
      columnPositions[powerWattsIndex]--;
    if (columnPositions[powerDeviceIndex] != -1)
      columnPositions[powerDeviceIndex]--;
  }

  public void hidePowerColumns()
  {
    columnVisible[powerWattsIndex] = false;
    columnPositions[powerWattsIndex] = -1;
    visibleCount--;

    columnVisible[powerDeviceIndex] = false;
    columnPositions[powerDeviceIndex] = -1;
    visibleCount--;
  }

  /**
   * Removes LRE Link and shifts the later columns one place left to close the gap. For example,
   * Ethernet Link moves from 3 to 2 and Speed from 5 to 4.
   */
  public void hideSwitchColumns()
  {
    columnVisible[lreLinkIndex] = false;

    // Hide LRE - LRE Link
    columnPositions[lreLinkIndex] = -1;
    columnPositions[ethernetIndex]--;
    columnPositions[duplexIndex]--;
    columnPositions[speedIndex]--;

    // A power state column already hidden keeps -1 instead of being decremented.
    if (columnPositions[powerStateIndex] != -1)
      columnPositions[powerStateIndex]--;
    visibleCount--;
    if (columnPositions[powerWattsIndex] != -1)
      columnPositions[powerWattsIndex]--;
    if (columnPositions[powerDeviceIndex] != -1)
      columnPositions[powerDeviceIndex]--;
  }

  /**
   * Returns -1 both for an index outside 0..lastColumnIndex and for a hidden column.
   */
  public int getColumnPosition(int column)
  {
    if (column >= 0 && column <= lastColumnIndex)
      return columnPositions[column];
    else
      return invalidIndex;
  }
}
