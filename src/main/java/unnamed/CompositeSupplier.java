/*
 * Supplier over a non-empty list of suppliers. Each get() returns a new CompositeSupplierInstance
 * bound to this object, and equality, hashing and the string form are all derived from the list
 * alone.
 */
package unnamed;

import java.util.ArrayList;

public final class CompositeSupplier implements Supplier {
    public final ArrayList suppliers;

    public CompositeSupplier(ArrayList suppliers) {
        // An empty list is rejected at construction, and the list is kept by reference, so later
        // changes to it show through this object.
        GeneralUtils.checkArgument("List of suppliers is empty!", !suppliers.isEmpty());
        this.suppliers = suppliers;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof CompositeSupplier)) {
            return false;
        } else {
            CompositeSupplier other = (CompositeSupplier) obj;
            return AnalyticsHolder.equal(this.suppliers, other.suppliers);
        }
    }

    @Override
    public final Object get() {
        // Each call builds a fresh instance, and nothing is cached here.
        return new CompositeSupplierInstance(this);
    }

    @Override
    public final int hashCode() {
        return this.suppliers.hashCode();
    }

    @Override
    public final String toString() {
        AppComponent2 helper = AnalyticsHolder.toStringHelper(this);
        helper.add(this.suppliers, "list");
        return helper.toString();
    }
}
