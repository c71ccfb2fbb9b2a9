/*
 * A closeable session that exposes primary and secondary stores and derives named sub-sessions.
 */
package unnamed;

import java.io.Closeable;

public interface StoreSession extends Closeable {
    Store getPrimary();

    Store getSecondary();

    StoreSession derive(String subName, Store primary, StoreOptions options);
}
