// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, not served here).
package com.twitter.sdk.android.core;

public interface SessionManager<T> {
    void clearActiveSession();
}
