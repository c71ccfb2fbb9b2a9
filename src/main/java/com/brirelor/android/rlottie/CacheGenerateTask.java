/*
 * Builds a drawable's frame cache on the thread that runs it. Afterwards it posts the drawable's
 * cacheGeneratedRunnable to RLottieDrawable.uiHandler, even when cache creation throws or no frame
 * cache exists.
 */
package com.brirelor.android.rlottie;

public final class CacheGenerateTask implements Runnable {

    @Override
    public final void run() {
        RLottieDrawable drawable = this.task.drawable;
        try {
            if (drawable.frameCache != null) {
                drawable.frameCache.createCache();
            }
        } catch (Throwable ignored) {

        }

        RLottieDrawable.uiHandler.post(drawable.cacheGeneratedRunnable);
    }

    public final RLottieFrameTask task;

    public CacheGenerateTask(final RLottieFrameTask task) {
        this.task = task;
    }
}
