package app.device;

/**
 * Acts on the menu items bound to it; each call names the item by its descriptor class name.
 */
public interface MenuHandler
{
    public void prepare(String item);

    public ActionRequest launch(String item);

    public boolean isActive(String item);

    public void setLabel(String item, String label);
}
