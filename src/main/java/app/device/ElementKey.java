/*
 * Wraps a Device for use as a key. Equality and hash come from the device's address and name
 * together, and toString shows the name.
 */
package app.device;

public class ElementKey
{

    Device element;

    public ElementKey(Device element)
    {
        this.element = element;
    }

    public String toString()
    {
        return element.getName();
    }

    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        if (!element.getAddress()
            .equals(((ElementKey) obj).getElement().getAddress()))
        {
            return false;
        }
        if (!element.getName()
            .equals(((ElementKey) obj).getElement().getName()))
        {
            return false;
        }
        return true;
    }

    public int hashCode()
    {
        // Uses the same two fields as equals, so equal keys hash alike. The formula is 31 times
        // the address hash plus the name hash.
        return 31 * element.getAddress().hashCode() + element.getName().hashCode();
    }

    public Device getElement()
    {
        return element;
    }
}
