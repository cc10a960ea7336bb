/*
 * Simple named record with a description, a status and a member list. The no-argument form uses an
 * empty name, and status starts as "N/A".
 */
package app.device;

import java.util.ArrayList;
import java.util.List;

public class NamedEntry2 {

    public String name;
    public String description;
    public String status;
    public java.util.List members;

    public NamedEntry2() {
        this("");
    }

    public NamedEntry2(String newName) {
        description = "";
        status = "N/A";
        name = newName;
        members = new ArrayList();
    }

    public String toString() {
        return name;
    }

    /**
     * Equal to any NamedEntry2 whose name matches this one.
     */
    public boolean equals(Object x) {
        if(x instanceof NamedEntry2)
            return x.toString().equals(name);
        else
            return false;
    }
}
