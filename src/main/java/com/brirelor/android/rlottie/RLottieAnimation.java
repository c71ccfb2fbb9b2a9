package com.brirelor.android.rlottie;

import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tracks the threads that decode animations. threadCheck drops the dead ones and checks again
 * every 5 seconds while any remain, otherwise clears the flag so a check can be scheduled again.
 */
public class RLottieAnimation {

    public static final ConcurrentHashMap<Thread, Boolean> activeThreads = new ConcurrentHashMap<>();

    public static volatile boolean cleanupScheduled;

    public final Runnable threadCheck = new Runnable() {
        @Override
        public void run() {
            Iterator<Thread> it = activeThreads.keySet().iterator();
            while (it.hasNext()) {
                Thread key = it.next();
                if (!key.isAlive()) {
                    activeThreads.remove(key);
                }
            }
            if (!activeThreads.isEmpty()) {
                new Handler(Looper.getMainLooper()).postDelayed(this, 5 * 1000L);
            } else {
                cleanupScheduled = false;
            }
        }
    };
}
