// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, not served here).
package com.twitter.sdk.android.core;

import android.content.Context;

public class Twitter {
    private Twitter() {
    }

    public static void initialize(Context context) {
    }
}
