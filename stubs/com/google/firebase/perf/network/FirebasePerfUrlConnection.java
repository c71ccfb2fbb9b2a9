// Stand-in for Firebase Performance's URL instrumentation (firebase-perf, not served here): the
// connection is returned as it is, unmeasured.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
