package app.device;

/** A port column layout that also answers where its power columns sit (invalidIndex when hidden). */
class PowerColumnLayout extends PortColumnModel
{
  public int getPowerIndex()
  {
    return getColumnPosition(powerWattsIndex);
  }

  public int getPowerStateIndex()
  {
    return getColumnPosition(powerStateIndex);
  }
}
