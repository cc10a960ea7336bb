/*
 * Disabled SubmenuBase entry with the items "Reports" and "Sep1100". MenuRegistry lists it three
 * times.
 */
package app.device;

public class don
    extends SubmenuBase
{

    public don()
    {
        MenuItem[] names = new MenuItem[]{new MenuItem("Reports", "700"),
            new MenuItem("Sep1100", "1100")};

        setLabelAndItems("", names);
    }
}
