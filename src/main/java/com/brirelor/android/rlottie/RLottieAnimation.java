package com.brirelor.android.rlottie;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.DeferredTask2;

/**
 * Tracks the threads that decode animations. threadCheck drops the dead ones and checks again
 * while any remain (DeferredTask2 type 4).
 */
public class RLottieAnimation {

    public static final ConcurrentHashMap<Thread, Boolean> activeThreads = new ConcurrentHashMap<>();

    public static volatile boolean cleanupScheduled;

    public final Runnable threadCheck = new DeferredTask2(4, this);
}
