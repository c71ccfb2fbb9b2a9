// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, not served here).
// No session is ever stored: sign-in is unavailable.
package com.twitter.sdk.android.core;

public class TwitterCore {
    private static final TwitterCore instance = new TwitterCore();

    private final SessionManager<TwitterSession> sessionManager = new SessionManager<TwitterSession>() {
        @Override
        public void clearActiveSession() {
        }
    };

    public static TwitterCore getInstance() {
        return instance;
    }

    public SessionManager<TwitterSession> getSessionManager() {
        return sessionManager;
    }
}
