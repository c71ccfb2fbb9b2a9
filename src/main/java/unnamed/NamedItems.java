/*
 * Mutable holder pairing a name with a raw, untyped list of items.
 */
package unnamed;

import java.util.ArrayList;

public final class NamedItems {
    public String name;
    public ArrayList items;
}
