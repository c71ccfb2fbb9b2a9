/*
 * Holds a session's settings, a time range, an interceptor list, a retry policy and a tag, each
 * set once in the constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SessionConfig {
    public static final int VERSION;
    public final TimeRange request;
    public final List interceptors;
    public final RetryPolicy policy;
    public final String tag;

    static {
        VERSION = 0;
        Collections.unmodifiableList(new ArrayList());
    }

    public SessionConfig(TimeRange timeRange, List list, RetryPolicy retryPolicy, String tag) {
        this.request = timeRange;
        // Keeps the caller's list reference as it is, so later changes the caller makes to that
        // list show through here.
        this.interceptors = list;
        this.policy = retryPolicy;
        this.tag = tag;
    }
}
