/*
 * Holds several supplier and handler fields; close() acts only on the ConnectionHandle that
 * connectionHolder supplies.
 */
package unnamed;

import java.io.Closeable;

public final class CloseableResourceHolder implements Closeable {
    public SupplierValue scope;
    public ObjectWrapper store;
    public SupplierValue primary;
    public MultiRoleHandler secondary;
    public SupplierValue connectionHolder;
    public SupplierValue fallback;

    /**
     * connectionHolder must be set and must supply a ConnectionHandle, or the cast throws before
     * anything is closed.
     */
    @Override
    public final void close() {
        ((ConnectionHandle) this.connectionHolder.get()).close();
    }
}
