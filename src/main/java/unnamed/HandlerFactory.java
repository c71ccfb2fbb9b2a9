/*
 * Creates a Handler whose messages are asynchronous, so Looper synchronization barriers don't hold
 * them back.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class HandlerFactory {
    public static Handler createAsyncHandler(final Looper looper) {
        return Handler.createAsync(looper);
    }
}
