/*
 * A module with no painter: getPainter returns null for every view.
 */
package app.device;

public class NullStackModule extends Module
{
	public NullStackModule(String desc, int number, Device d)
	{
		super(desc, number, d);
	}

	public BaseComponent getPainter(ChassisView view)
	{
		return null;
	}
}
