/*
 * Logging state with a fixed tag and a StringBuilder buffer, while the static cache map and helper
 * pool are shared by all instances.
 */
package unnamed;

import java.util.HashMap;

public final class RequestLogger {
    public static final HashMap cache = new HashMap();
    public static final MultiFunctionHelper pool = new MultiFunctionHelper(10);
    public final String tag;
    public StringBuilder buffer;

    public RequestLogger() {
        String tag = "Request";
        BaseTokens.requireNotNull(tag, "tag");
        // The tag is the same for every instance, because the constructor takes no argument.
        this.tag = "FacebookSDK." + tag;
        this.buffer = new StringBuilder();
    }

    public final void lockOn(Object instance, String msg) {
        // Throws NullPointerException for a null instance before the lock is touched.
        instance.getClass();
        // Waits until no other thread holds the shared SDK lock.
        synchronized (AppContexts.lock) {
        }
    }
}
